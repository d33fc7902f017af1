package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;
import android.support.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.abstract_sticker.R;

/**
 * Shader base class for drawing stickers.
 */

@SuppressWarnings("WeakerAccess")
abstract class GlProgramBase_StickerDraw extends GlProgram {
  /**
   * Uniform names looked up by the setters below must match those declared in these two shader
   * resources.
   */
  public GlProgramBase_StickerDraw() {
    super(new GlVertexShader(R.raw.vertex_shader_layer), new GlFragmentShader(R.raw.fragment_shader_sticker));
  }


  /**
   * Value to access the layer color matrix uniform on the fragment shader.
   */
  private int u_colorMatrix_handle = -1;


  /**
   * Set the layers color matrix for further shader calculations.
   *
   * @param u_colorMatrix the new color matrix for the frame.
   */
  public void setUniformColorMatrix(@Size(16) float[] u_colorMatrix) {
    // Handles are looked up lazily on first use, with -1 meaning not yet looked up. If the lookup
    // itself yields -1, it is repeated on every call. glUniform calls affect the program currently
    // in use, so these setters only take effect after this program is bound.
    if (u_colorMatrix_handle == -1) {
      u_colorMatrix_handle = getUniform("u_colorMatrix");
    }

    // Uploads one 4x4 matrix of 16 floats from index 0. GLES 2.0 only accepts transpose false, so
    // the array must already be column-major.
    GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, u_colorMatrix, 0);
  }

  private int u_colorOffset_handle = -1;

  /**
   * Both overloads share one cached handle; the array form reads four floats starting at index 0.
   */
  public void setUniformColorOffset(float u_colorOffsetX, float u_colorOffsetY, float u_colorOffsetZ, float u_colorOffsetW) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }

    GLES20.glUniform4f(u_colorOffset_handle, u_colorOffsetX, u_colorOffsetY, u_colorOffsetZ, u_colorOffsetW);
  }

  public void setUniformColorOffset(@Size(4) float[] u_colorOffset) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }

    GLES20.glUniform4fv(u_colorOffset_handle, 1, u_colorOffset, 0);
  }

  /**
   * Value to access the layer outsideRangeRect uniform on the fragment shader.
   */
  private int u_outsideRangeRect_handle = -1;

  /**
   * Set the layers outsideRangeRect for further shader calculations.
   *
   * @param u_outsideRangeRectX the new outsideRangeRect for the frame.
   * @param u_outsideRangeRectY the new outsideRangeRect for the frame.
   * @param u_outsideRangeRectZ the new outsideRangeRect for the frame.
   * @param u_outsideRangeRectW the new outsideRangeRect for the frame.
   */
  public void setUniformOutsideRangeRect(float u_outsideRangeRectX, float u_outsideRangeRectY, float u_outsideRangeRectZ, float u_outsideRangeRectW) {
    if (u_outsideRangeRect_handle == -1) {
      u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
    }

    GLES20.glUniform4f(u_outsideRangeRect_handle, u_outsideRangeRectX, u_outsideRangeRectY, u_outsideRangeRectZ, u_outsideRangeRectW);
  }

  /**
   * Set the layers outsideRangeRect for further shader calculations.
   *
   * @param u_outsideRangeRect the new outsideRangeRect for the frame.
   */
  public void setUniformOutsideRangeRect(@Size(4) float[] u_outsideRangeRect) {
    if (u_outsideRangeRect_handle == -1) {
      u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
    }

    GLES20.glUniform4fv(u_outsideRangeRect_handle, 1, u_outsideRangeRect, 0);
  }


  /**
   * Value to access the layer input uniform on the fragment shader.
   */
  private int u_image_handle = -1;

  /**
   * Set the layer images for further shader calculations.
   *
   * @param u_image the new layer source for the frame.
   */
  public void setUniformImage(GlTexture u_image) {
    if (u_image_handle == -1) {
      u_image_handle = getUniform("u_image");
    }

    // Always binds to texture unit 0, so a second texture sampled by this program would need a
    // different unit.
    u_image.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
  }

  private int u_outsideLineAspect_handle = -1;

  public void setUniformOutsideLineAspect(float u_outsideLineAspect) {
    if (u_outsideLineAspect_handle == -1) {
      u_outsideLineAspect_handle = getUniform("u_outsideLineAspect");
    }

    GLES20.glUniform1f(u_outsideLineAspect_handle, u_outsideLineAspect);
  }

  private int u_outsideLineColor_handle = -1;

  public void setUniformOutsideLineColor(float u_outsideLineColorX, float u_outsideLineColorY, float u_outsideLineColorZ, float u_outsideLineColorW) {
    if (u_outsideLineColor_handle == -1) {
      u_outsideLineColor_handle = getUniform("u_outsideLineColor");
    }

    GLES20.glUniform4f(u_outsideLineColor_handle, u_outsideLineColorX, u_outsideLineColorY, u_outsideLineColorZ, u_outsideLineColorW);
  }

  public void setUniformOutsideLineColor(@Size(4) float[] u_outsideLineColor) {
    if (u_outsideLineColor_handle == -1) {
      u_outsideLineColor_handle = getUniform("u_outsideLineColor");
    }

    GLES20.glUniform4fv(u_outsideLineColor_handle, 1, u_outsideLineColor, 0);
  }

  /**
   * Cached locations are only valid for the current program link. Resetting them to -1 makes every
   * setter look its uniform up again. Any new handle field must be reset here too, or it keeps a
   * stale location.
   */
  @Override
  public void onHandlesInvalid() {
    u_colorMatrix_handle = -1;
    u_colorOffset_handle = -1;
    u_outsideRangeRect_handle = -1;
    u_image_handle = -1;
    u_outsideLineAspect_handle = -1;
    u_outsideLineColor_handle = -1;
  }
}
