/*
 * Mutable per-stitch-kind integer tallies, each starting at zero, with no logic of its own.
 */
package com.garrorel.crossstitch.data.floss;

public class StitchCounter
{
	public int stitches;
	public int halfStitches;
	public int quarterStitches;
	public int beads;
	public int petiteStitches;
	public int backStitches;
	public int frenchKnots;
	public int specialStitches;
}
