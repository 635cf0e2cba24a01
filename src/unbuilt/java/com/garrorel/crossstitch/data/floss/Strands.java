/*
 * Resolves strand counts per stitch kind for one pattern entry, where a zero in the entry means
 * the pattern-wide stitch option is used instead.
 */
package com.garrorel.crossstitch.data.floss;

import com.garrorel.crossstitch.format.PatternMakerFile;

public class Strands
{
	public int fullStitch;
	public int halfStitch;
	public int quarterStitch;
	public int backStitch;
	public int frenchKnot;
	public int petiteStitch;
	public int specialtyStitch;
	public int straightStitch;

	public Strands(PatternMakerFile.Strands strands, PatternMakerFile.StitchOptions stitchOptions)
	{
		fullStitch = checkDefault(strands.fullStitchesStrands, stitchOptions.fullStitchStrand);
		halfStitch = checkDefault(strands.halfStitchesStrands, stitchOptions.halfStitchStrand);
		quarterStitch = checkDefault(strands.quarterStitchesStrands, stitchOptions.quarterStitchStrand);
		backStitch = checkDefault(strands.backStitchesStrands, stitchOptions.backStitchStrand);
		// French knots take no pattern-wide option here, so a zero falls back to a fixed single
		// strand.
		frenchKnot = checkDefault(strands.frenchKnotsStrands, 1);
		petiteStitch = checkDefault(strands.petiteStitchesStrands, stitchOptions.petiteStitchStrand);
		specialtyStitch = checkDefault(strands.specialtyStitchesStrands, stitchOptions.specialtyStitchStrand);
		straightStitch = checkDefault(strands.straightStitchesStrands, stitchOptions.straightStitchStrand);
	}

	/**
	 * Overrides every stitch kind with one count, discarding the per-kind values resolved in the
	 * constructor.
	 */
	public void setAllStrands(int strandCount)
	{
		this.fullStitch = strandCount;
		this.halfStitch = strandCount;
		this.quarterStitch = strandCount;
		this.backStitch = strandCount;
		this.frenchKnot = strandCount;
		this.petiteStitch = strandCount;
		this.specialtyStitch = strandCount;
		this.straightStitch = strandCount;
	}

	/**
	 * Only exactly zero counts as unset, e.g. (0, 2) gives 2 and (3, 2) gives 3; a negative value
	 * passes through unchanged.
	 */
	private int checkDefault(int value, int defaultValue)
	{
		if (value == 0)
		{
			return defaultValue;
		}
		return value;
	}
}
