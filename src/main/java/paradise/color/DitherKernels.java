package paradise.color;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Error-diffusion dithering kernels.
 */
public abstract class DitherKernels {

    /**
     * Jarvis, Judice and Ninke error-diffusion kernel. Its weights are multiples of 1/48.
     */
    public static final DitheringMethod JARVIS = new DitheringMethod(
            "Jarvis, Judice, and Ninke",
            new float[][]{
                    { 0, 0, 0, 7f/48f, 5f/48f },
                    { 3f/48f, 5f/48f, 7f/48f, 5f/48f, 3f/48f },
                    { 1f/48f, 3f/48f, 5f/48f, 3f/48f, 1f/48f }});

    /**
     * The kernel a first import starts with: the first of KERNELS.
     */
    public static final DitheringMethod DEFAULT = JARVIS;

    /**
     * Public list of predefined kernels, starting with JARVIS.
     */
    public static final List KERNELS = CollectionsKt.listOf(new DitheringMethod[]{
            JARVIS,

            new DitheringMethod(
                    "Floyd\u2013Steinberg",
                    new float[][]
                            {
                                    {0, 0, 7f/16f},
                                    {3f/16f, 5f/16f, 1f/16f}}),
            new DitheringMethod(
                    "Stucki",
                    new float[][]
                            {
                                    {0, 0, 0, 8f/42f, 4f/42f},
                                    {2f/42f, 4f/42f, 8f/42f, 4f/42f, 2f/42f},
                                    {1f/42f, 2f/42f, 4f/42f, 2f/42f, 1f/42f}}),
            new DitheringMethod(
                    "Sierra",
                    new float[][]
                            {
                                    {0, 0, 0, 5f/32f, 3f/32f},
                                    {2f/32f, 4f/32f, 5f/32f, 4f/32f, 2f/32f},
                                    {0, 2f/32f, 3f/32f, 2f/32f, 0}}),
            new DitheringMethod(
                    "Atkinson",
                    new float[][]
                            {{0, 0, 1f/8f, 1f/8f},
                                    {1f/8f, 1f/8f, 1f/8f, 0},
                                    {0, 1f/8f, 0, 0}}),
            new DitheringMethod(
                    "Burkes",
                    new float[][]
                            {
                                    {0, 0, 0, 8f/32f, 4f/32f},
                                    {2f/32f, 4f/32f, 8f/32f, 4f/32f, 2f/32f}}),
            new DitheringMethod(
                    "Steven Pigeon",
                    new float[][]
                            {
                                    {0, 0, 0, 2f/14f, 1f/14f},
                                    {0, 2f/14f, 2f/14f, 2f/14f, 0},
                                    {1f/14f, 0, 1f/14f, 0, 1f/14f}})
    });
}
