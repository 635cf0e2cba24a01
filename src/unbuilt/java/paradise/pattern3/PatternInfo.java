/*
 * Holds six text fields describing a pattern, with an all-empty default except fabricName, which
 * starts as Aida. The constructor passes every argument with its name to k.g before setting any
 * field. equals compares the six fields through k.c in declaration order, and hashCode and
 * toString use the same fields in the same order.
 */
package paradise.pattern3;

import paradise.dg.k;
import paradise.ads4.bs0;

public final class PatternInfo {
    public String patternName;
    public String designedBy;
    public String company;
    public String copyright;
    public String notes;
    public String fabricName;

    /**
     * Two default instances are equal, since both carry fabricName Aida and empty strings
     * elsewhere.
     */
    public PatternInfo() {
        this("", "", "", "", "", "Aida");
    }

    /**
     * The fields stay public and mutable, so the k.g calls cover only construction; later
     * assignments bypass them.
     */
    public PatternInfo(String patternName, String designedBy, String company, String copyright, String notes, String fabricName) {
        k.g(patternName, "patternName");
        k.g(designedBy, "designedBy");
        k.g(company, "company");
        k.g(copyright, "copyright");
        k.g(notes, "notes");
        k.g(fabricName, "fabricName");
        this.patternName = patternName;
        this.designedBy = designedBy;
        this.company = company;
        this.copyright = copyright;
        this.notes = notes;
        this.fabricName = fabricName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternInfo)) {
            return false;
        }
        PatternInfo info = (PatternInfo) obj;
        if (!k.c(this.patternName, info.patternName)) {
            return false;
        }
        if (!k.c(this.designedBy, info.designedBy)) {
            return false;
        }
        if (!k.c(this.company, info.company)) {
            return false;
        }
        if (!k.c(this.copyright, info.copyright)) {
            return false;
        }
        if (!k.c(this.notes, info.notes)) {
            return false;
        }
        if (!k.c(this.fabricName, info.fabricName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // patternName's hash times 31 is folded with the next four fields through bs0.e, then
        // fabricName's hash is added unmultiplied. A null patternName or fabricName throws
        // NullPointerException here.
        return this.fabricName.hashCode() + bs0.e(bs0.e(bs0.e(bs0.e(this.patternName.hashCode() * 31, 31, this.designedBy), 31, this.company), 31, this.copyright), 31, this.notes);
    }

    @Override
    public final String toString() {
        String patternName = this.patternName;
        String designedBy = this.designedBy;
        String company = this.company;
        String copyright = this.copyright;
        String notes = this.notes;
        String fabricName = this.fabricName;
        StringBuilder builder = paradise.m6.k.o("PatternInfo(patternName=", patternName, ", designedBy=", designedBy, ", company=");
        bs0.m(builder, company, ", copyright=", copyright, ", notes=");
        return paradise.fc.a.r(builder, notes, ", fabricName=", fabricName, ")");
    }
}
