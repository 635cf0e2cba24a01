/*
 * Identifiers that table cells carry to name their column or role; INVALID is the first constant,
 * so its ordinal is zero.
 */
package com.garrorel.crossstitch.ui.table.cells;

public enum CellId
{
    INVALID,
    ID,
    Position,
    Color,
    Info,
    FullStitch,
    HalfStitch,
    BackStitch,
    FrenchKnot,
    Petite,
    Quarter,
    Special,
    Bead,
    Date,
    Duration,
    Speed,
    Name,
    Limit,
    Completed,
    Total,
    Remained,
    Start,
    Finish,
    SkeinsCount,
    SkeinLength,
    Length,
    Floss,
    Count
}
