/*
 * Keeps nine free-text notes, one per stitch kind plus one for beads, in public mutable fields
 * that default to empty strings. Callers can build an instance directly, take a null-checked copy
 * with validatedCopy, or render the non-blank notes as labeled lines with formatNotes. equals,
 * hashCode and toString all walk the nine fields in the same declaration order. A new field must
 * therefore be added to each of them, to both constructors and to validatedCopy, to keep value
 * equality and hashing consistent.
 */
package paradise.pattern3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.ads4.LayoutInflater2;
import paradise.dataclass.DataClassUtils;

public final class MaterialNotes {
    /**
     * The fields are public and not final, so any holder may reassign them, even to null. Only
     * validatedCopy checks for null, and hashCode dereferences fullStitchNote and beadsNote
     * directly.
     */
    public String fullStitchNote;
    public String halfStitchNote;
    public String quarterStitchNote;
    public String backStitchNote;
    public String frenchKnotNote;
    public String straightStitchNote;
    public String specialtyStitchNote;
    public String petiteStitchNote;
    public String beadsNote;

    /**
     * All nine notes start empty, so formatNotes on a fresh instance returns an empty string.
     */
    public MaterialNotes() {
        this("", "", "", "", "", "", "", "", "");
    }

    /**
     * Stores the arguments as given with no null checks; use validatedCopy when a null must be
     * rejected.
     */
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
     * Returns a new instance holding the same string references, and a null notes argument fails
     * on the first field read. The checks run in field order, so with both halfStitchNote and
     * beadsNote null the failure names halfStitchNote. No value is trimmed or changed.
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
        Intrinsics.checkNotNullParameter(fullStitchNote, "fullStitchNote");
        Intrinsics.checkNotNullParameter(halfStitchNote, "halfStitchNote");
        Intrinsics.checkNotNullParameter(quarterStitchNote, "quarterStitchNote");
        Intrinsics.checkNotNullParameter(backStitchNote, "backStitchNote");
        Intrinsics.checkNotNullParameter(frenchKnotNote, "frenchKnotNote");
        Intrinsics.checkNotNullParameter(straightStitchNote, "straightStitchNote");
        Intrinsics.checkNotNullParameter(specialtyStitchNote, "specialtyStitchNote");
        Intrinsics.checkNotNullParameter(petiteStitchNote, "petiteStitchNote");
        Intrinsics.checkNotNullParameter(beadsNote, "beadsNote");
        return new MaterialNotes(fullStitchNote, halfStitchNote, quarterStitchNote, backStitchNote, frenchKnotNote, straightStitchNote, specialtyStitchNote, petiteStitchNote, beadsNote);
    }

    /**
     * Emits one line for each note that is not blank, in the fixed order full, half, quarter,
     * back, french, straight, special, petite, bead. Each line is the short label, a colon and the
     * note trimmed of surrounding whitespace. Example: fullStitchNote "  2 strands ", beadsNote
     * "gold" and the rest empty give "full: 2 strands\nbead: gold".
     */
    public final String formatNotes() {
        StringBuilder sb = new StringBuilder();
        // isBlank treats empty and whitespace-only notes alike, so a note of "   " produces no
        // line and no label.
        if (!StringsKt.isBlank(this.fullStitchNote)) {
            sb.append("full: ");
            sb.append(StringsKt.trim((CharSequence) this.fullStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.halfStitchNote)) {
            sb.append("half: ");
            sb.append(StringsKt.trim((CharSequence) this.halfStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.quarterStitchNote)) {
            sb.append("quarter: ");
            sb.append(StringsKt.trim((CharSequence) this.quarterStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.backStitchNote)) {
            sb.append("back: ");
            sb.append(StringsKt.trim((CharSequence) this.backStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.frenchKnotNote)) {
            sb.append("french: ");
            sb.append(StringsKt.trim((CharSequence) this.frenchKnotNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.straightStitchNote)) {
            sb.append("straight: ");
            sb.append(StringsKt.trim((CharSequence) this.straightStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.specialtyStitchNote)) {
            sb.append("special: ");
            sb.append(StringsKt.trim((CharSequence) this.specialtyStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.petiteStitchNote)) {
            sb.append("petite: ");
            sb.append(StringsKt.trim((CharSequence) this.petiteStitchNote).toString());
            sb.append('\n');
        }
        if (!StringsKt.isBlank(this.beadsNote)) {
            sb.append("bead: ");
            sb.append(StringsKt.trim((CharSequence) this.beadsNote).toString());
            sb.append('\n');
        }
        // Trimming the whole text removes the newline after the last line, and when every note is
        // blank the result is the empty string.
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return StringsKt.trim((CharSequence) string).toString();
    }

    /**
     * Compares all nine fields in order and stops at the first difference. areEqual treats two
     * nulls as equal, so instances with null fields still compare without throwing.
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
        if (!Intrinsics.areEqual(this.fullStitchNote, notes.fullStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.halfStitchNote, notes.halfStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quarterStitchNote, notes.quarterStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backStitchNote, notes.backStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frenchKnotNote, notes.frenchKnotNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.straightStitchNote, notes.straightStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specialtyStitchNote, notes.specialtyStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.petiteStitchNote, notes.petiteStitchNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beadsNote, notes.beadsNote)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from fullStitchNote's hash times 31, folds in the seven middle fields through
        // LayoutInflater2.hashString with 31 each time, then adds beadsNote's hash without a
        // multiplier. A null fullStitchNote or beadsNote makes this throw NullPointerException,
        // even though equals accepts nulls.
        return this.beadsNote.hashCode() + LayoutInflater2.hashString(LayoutInflater2.hashString(LayoutInflater2.hashString(LayoutInflater2.hashString(LayoutInflater2.hashString(LayoutInflater2.hashString(LayoutInflater2.hashString(this.fullStitchNote.hashCode() * 31, 31, this.halfStitchNote), 31, this.quarterStitchNote), 31, this.backStitchNote), 31, this.frenchKnotNote), 31, this.straightStitchNote), 31, this.specialtyStitchNote), 31, this.petiteStitchNote);
    }

    @Override
    public final String toString() {
        // Passes alternating labels and field values to the builder helpers in declaration order,
        // ending with the closing parenthesis, to form MaterialNotes(fullStitchNote=...,
        // beadsNote=...). Unlike formatNotes, this prints blank notes too.
        String fullStitchNote = this.fullStitchNote;
        String halfStitchNote = this.halfStitchNote;
        String quarterStitchNote = this.quarterStitchNote;
        String backStitchNote = this.backStitchNote;
        String frenchKnotNote = this.frenchKnotNote;
        String straightStitchNote = this.straightStitchNote;
        String specialtyStitchNote = this.specialtyStitchNote;
        String petiteStitchNote = this.petiteStitchNote;
        String beadsNote = this.beadsNote;
        StringBuilder builder = DataClassUtils.newBuilder("MaterialNotes(fullStitchNote=", fullStitchNote, ", halfStitchNote=", halfStitchNote, ", quarterStitchNote=");
        LayoutInflater2.appendStrings(builder, quarterStitchNote, ", backStitchNote=", backStitchNote, ", frenchKnotNote=");
        LayoutInflater2.appendStrings(builder, frenchKnotNote, ", straightStitchNote=", straightStitchNote, ", specialtyStitchNote=");
        LayoutInflater2.appendStrings(builder, specialtyStitchNote, ", petiteStitchNote=", petiteStitchNote, ", beadsNote=");
        return LayoutInflater2.appendAndBuild(builder, beadsNote, ")");
    }
}
