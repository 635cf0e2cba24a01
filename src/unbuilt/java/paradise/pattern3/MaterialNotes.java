package paradise.pattern3;

import paradise.dg.k;
import paradise.mg.m;
import paradise.ads4.bs0;

/**
 * Nine free-text notes, one per stitch kind plus beads. The fields are public and mutable.
 */
public final class MaterialNotes {
    public String fullStitchNote;
    public String halfStitchNote;
    public String quarterStitchNote;
    public String backStitchNote;
    public String frenchKnotNote;
    public String straightStitchNote;
    public String specialtyStitchNote;
    public String petiteStitchNote;
    public String beadsNote;

    public MaterialNotes() {
        // All fields start empty, so a fresh instance is never built with null notes.
        this("", "", "", "", "", "", "", "", "");
    }

    public MaterialNotes(String fullStitchNote, String halfStitchNote, String quarterStitchNote, String backStitchNote, String frenchKnotNote, String straightStitchNote, String specialtyStitchNote, String petiteStitchNote, String beadsNote) {
        this.fullStitchNote = fullStitchNote;
        this.halfStitchNote = halfStitchNote;
        this.quarterStitchNote = quarterStitchNote;
        this.backStitchNote = backStitchNote;
        this.frenchKnotNote = frenchKnotNote;
        this.straightStitchNote = straightStitchNote;
        this.specialtyStitchNote = specialtyStitchNote;
        this.petiteStitchNote = petiteStitchNote;
        this.beadsNote = beadsNote;
    }

    /**
     * All nine fields are read first, and each goes through k.g with its field name. The copy is
     * built only after every check returns. The main constructor makes no such checks. The copy
     * shares the same String instances, which is harmless because String is immutable.
     */
    public static MaterialNotes validatedCopy(MaterialNotes notes) {
        String fullStitchNote = notes.fullStitchNote;
        String halfStitchNote = notes.halfStitchNote;
        String quarterStitchNote = notes.quarterStitchNote;
        String backStitchNote = notes.backStitchNote;
        String frenchKnotNote = notes.frenchKnotNote;
        String straightStitchNote = notes.straightStitchNote;
        String specialtyStitchNote = notes.specialtyStitchNote;
        String petiteStitchNote = notes.petiteStitchNote;
        String beadsNote = notes.beadsNote;
        k.g(fullStitchNote, "fullStitchNote");
        k.g(halfStitchNote, "halfStitchNote");
        k.g(quarterStitchNote, "quarterStitchNote");
        k.g(backStitchNote, "backStitchNote");
        k.g(frenchKnotNote, "frenchKnotNote");
        k.g(straightStitchNote, "straightStitchNote");
        k.g(specialtyStitchNote, "specialtyStitchNote");
        k.g(petiteStitchNote, "petiteStitchNote");
        k.g(beadsNote, "beadsNote");
        return new MaterialNotes(fullStitchNote, halfStitchNote, quarterStitchNote, backStitchNote, frenchKnotNote, straightStitchNote, specialtyStitchNote, petiteStitchNote, beadsNote);
    }

    /**
     * Each note that m.I0 rejects is skipped. Each kept note becomes "label: text" plus a newline,
     * in field order: full, half, quarter, back, french, straight, special, petite, bead. Some
     * labels differ from the field names: frenchKnotNote becomes "french", specialtyStitchNote
     * becomes "special" and beadsNote becomes "bead".
     */
    public final String formatNotes() {
        StringBuilder sb = new StringBuilder();
        if (!m.I0(this.fullStitchNote)) {
            sb.append("full: ");
            sb.append(m.e1(this.fullStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.halfStitchNote)) {
            sb.append("half: ");
            sb.append(m.e1(this.halfStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.quarterStitchNote)) {
            sb.append("quarter: ");
            sb.append(m.e1(this.quarterStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.backStitchNote)) {
            sb.append("back: ");
            sb.append(m.e1(this.backStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.frenchKnotNote)) {
            sb.append("french: ");
            sb.append(m.e1(this.frenchKnotNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.straightStitchNote)) {
            sb.append("straight: ");
            sb.append(m.e1(this.straightStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.specialtyStitchNote)) {
            sb.append("special: ");
            sb.append(m.e1(this.specialtyStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.petiteStitchNote)) {
            sb.append("petite: ");
            sb.append(m.e1(this.petiteStitchNote).toString());
            sb.append('\n');
        }
        if (!m.I0(this.beadsNote)) {
            sb.append("bead: ");
            sb.append(m.e1(this.beadsNote).toString());
            sb.append('\n');
        }
        String string = sb.toString();
        k.f(string, "toString(...)");
        // m.e1 is applied to the joined text as well as to each note, so it also sees the newline
        // that ends the last line.
        return m.e1(string).toString();
    }

    /**
     * All nine fields take part. Because they are mutable, equality and hashCode can change after
     * the object has been stored in a hash-based collection.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaterialNotes)) {
            return false;
        }
        MaterialNotes notes = (MaterialNotes) obj;
        if (!k.c(this.fullStitchNote, notes.fullStitchNote)) {
            return false;
        }
        if (!k.c(this.halfStitchNote, notes.halfStitchNote)) {
            return false;
        }
        if (!k.c(this.quarterStitchNote, notes.quarterStitchNote)) {
            return false;
        }
        if (!k.c(this.backStitchNote, notes.backStitchNote)) {
            return false;
        }
        if (!k.c(this.frenchKnotNote, notes.frenchKnotNote)) {
            return false;
        }
        if (!k.c(this.straightStitchNote, notes.straightStitchNote)) {
            return false;
        }
        if (!k.c(this.specialtyStitchNote, notes.specialtyStitchNote)) {
            return false;
        }
        if (!k.c(this.petiteStitchNote, notes.petiteStitchNote)) {
            return false;
        }
        if (!k.c(this.beadsNote, notes.beadsNote)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // fullStitchNote and beadsNote are dereferenced directly, so a null in either makes this
        // throw NullPointerException. Any field added to equals must be added here too.
        return this.beadsNote.hashCode() + bs0.e(bs0.e(bs0.e(bs0.e(bs0.e(bs0.e(bs0.e(this.fullStitchNote.hashCode() * 31, 31, this.halfStitchNote), 31, this.quarterStitchNote), 31, this.backStitchNote), 31, this.frenchKnotNote), 31, this.straightStitchNote), 31, this.specialtyStitchNote), 31, this.petiteStitchNote);
    }

    @Override
    public final String toString() {
        String fullStitchNote = this.fullStitchNote;
        String halfStitchNote = this.halfStitchNote;
        String quarterStitchNote = this.quarterStitchNote;
        String backStitchNote = this.backStitchNote;
        String frenchKnotNote = this.frenchKnotNote;
        String straightStitchNote = this.straightStitchNote;
        String specialtyStitchNote = this.specialtyStitchNote;
        String petiteStitchNote = this.petiteStitchNote;
        String beadsNote = this.beadsNote;
        StringBuilder builder = paradise.m6.k.o("MaterialNotes(fullStitchNote=", fullStitchNote, ", halfStitchNote=", halfStitchNote, ", quarterStitchNote=");
        bs0.m(builder, quarterStitchNote, ", backStitchNote=", backStitchNote, ", frenchKnotNote=");
        bs0.m(builder, frenchKnotNote, ", straightStitchNote=", straightStitchNote, ", specialtyStitchNote=");
        bs0.m(builder, specialtyStitchNote, ", petiteStitchNote=", petiteStitchNote, ", beadsNote=");
        return bs0.k(builder, beadsNote, ")");
    }
}
