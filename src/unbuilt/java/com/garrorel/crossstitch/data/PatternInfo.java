package com.garrorel.crossstitch.data;

import com.garrorel.crossstitch.format.PatternMakerFile;

public class PatternInfo {
    public String patternName;
    public String designedBy;
    public String company;
    public String copyright;
    public String patternInfoNotes;
    public String fabricName;


    /**
     * Copies the text fields of the parsed pattern-file info one by one; a null file throws.
     */
    public PatternInfo(PatternMakerFile.PatternInfo file) {
        patternName = file.patternName;
        designedBy = file.designedBy;
        company = file.company;
        copyright = file.copyright;
        patternInfoNotes = file.patternInfoNotes;
        fabricName = file.fabricName;
    }


}
