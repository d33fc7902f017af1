/*
 * Owns one GL texture name, made at construction, and binds it to a chosen texture unit for a
 * sampler uniform.
 */
package ly.img.android.opengl.textures;

import android.opengl.GLES20;

public class GlTexture {
  private final int textureHandle;

  public GlTexture() {
    int[] handles = new int[1];
    GLES20.glGenTextures(1, handles, 0);
    textureHandle = handles[0];
  }

  public void bindTexture(int uniformHandle, int textureUnit) {
    GLES20.glActiveTexture(textureUnit);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
    // Sampler uniforms take the unit index, so GL_TEXTURE2 gives 2.
    GLES20.glUniform1i(uniformHandle, textureUnit - GLES20.GL_TEXTURE0);
  }
}
