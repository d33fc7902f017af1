package ly.img.android.opengl.canvas;

/**
 * Vertex shader whose source is the text of a raw resource.
 */
public class GlVertexShader {
  final int rawId;

  /**
   * Raw resource id that GlProgram reads as shader source when it first links.
   */
  public GlVertexShader(int rawId) {
    this.rawId = rawId;
  }
}
