package ly.img.android.opengl.canvas;

/**
 * Fragment shader whose source is the text of a raw resource.
 */
public class GlFragmentShader {
  final int rawId;

  /**
   * Raw resource id that GlProgram reads as shader source when it first links.
   */
  public GlFragmentShader(int rawId) {
    this.rawId = rawId;
  }
}
