/*
 * Tests GlProgramBase_StickerDraw with GLES20 shadowed by StandInGLES20. Before each test the
 * program is linked and bound. Each setter is then checked by reading the value back through
 * StandInGLES20.uniform, which looks it up by the program in use and the uniform's location. An
 * anonymous subclass counts getUniform calls per name, to show that setters cache their locations
 * until onHandlesInvalid.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.opengl.StandInGLES20;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.abstract_sticker.BuildConfig;
import ly.img.android.pesdk.backend.abstract_sticker.R;

import static ly.img.android.opengl.StandInGLES20.uniform;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInGLES20.class)
public class GlProgramBase_StickerDrawTest {
  /**
   * Maps each uniform name to the number of getUniform calls; JUnit builds a new test instance for
   * each test, so it starts empty every time.
   */
  private final Map<String, Integer> lookups = new HashMap<>();
  private final GlProgramBase_StickerDraw program = new GlProgramBase_StickerDraw() {
    @Override
    protected int getUniform(String name) {
      // The first call for a name stores 1, and later calls add 1.
      lookups.merge(name, 1, Integer::sum);
      return super.getUniform(name);
    }
  };
  private final float[] four = {0.1f, 0.2f, 0.8f, 0.9f};

  @Before
  public void linkAndBind() {
    // Must come before use(), since compiling reads the shader resources through this Context.
    GlProgram.setContext(RuntimeEnvironment.getApplication());
    program.use();
  }

  @Test
  public void linksTheStickerShadersOnFirstUseAndBindsThem() {
    int linked = StandInGLES20.programInUse;
    // Unbinds the program, so the second use() has to bind it again; the test then expects the
    // same handle, with no new link.
    GLES20.glUseProgram(0);
    program.use();
    assertNotEquals(0, linked);
    assertEquals(linked, StandInGLES20.programInUse);
    // StandInGLES20 gives -1 for names the linked shaders do not declare, so this shows the
    // sticker shaders were the ones linked.
    assertNotEquals(-1, GLES20.glGetUniformLocation(linked, "u_colorMatrix"));
  }

  @Test
  public void colorMatrixAndOffsetReachTheirUniforms() {
    float[] matrix = {2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    program.setUniformColorMatrix(matrix);
    program.setUniformColorOffset(1, 2, 3, 4);
    assertArrayEquals(matrix, uniform("u_colorMatrix"), 0);
    assertArrayEquals(new float[] {1, 2, 3, 4}, uniform("u_colorOffset"), 0);
    program.setUniformColorOffset(four);
    assertArrayEquals(four, uniform("u_colorOffset"), 0);
  }

  @Test
  public void outsideRangeRectLineAspectAndColorReachTheirUniforms() {
    program.setUniformOutsideRangeRect(four);
    program.setUniformOutsideLineAspect(1.5f);
    program.setUniformOutsideLineColor(four);
    assertArrayEquals(four, uniform("u_outsideRangeRect"), 0);
    // A single-float uniform is read back as a one-element array.
    assertArrayEquals(new float[] {1.5f}, uniform("u_outsideLineAspect"), 0);
    assertArrayEquals(four, uniform("u_outsideLineColor"), 0);
    // The four-argument overloads must write the same uniforms as the array overloads checked
    // above.
    program.setUniformOutsideRangeRect(1, 2, 3, 4);
    program.setUniformOutsideLineColor(5, 6, 7, 8);
    assertArrayEquals(new float[] {1, 2, 3, 4}, uniform("u_outsideRangeRect"), 0);
    assertArrayEquals(new float[] {5, 6, 7, 8}, uniform("u_outsideLineColor"), 0);
  }

  @Test
  public void imageIsBoundOnUnitZero() {
    program.setUniformImage(new GlTexture());
    assertEquals(GLES20.GL_TEXTURE0, StandInGLES20.activeTexture);
    assertNotEquals(0, StandInGLES20.boundTexture);
    // The sampler gets unit 0 as the value 0, which StandInGLES20 stores as a float.
    assertArrayEquals(new float[] {0}, uniform("u_image"), 0);
  }

  @Test
  public void settersLookTheirUniformUpOnceUntilHandlesAreInvalid() {
    // setAll makes nine setter calls, but the overloads share six uniforms; after two rounds each
    // name must have been looked up only once.
    setAll();
    setAll();
    // All counts are equal, so the HashMap's iteration order cannot change the string.
    assertEquals("[1, 1, 1, 1, 1, 1]", lookups.values().toString());
    // Called directly, without relinking, so only the cached locations are dropped, and the next
    // round looks each name up once more, giving 2.
    program.onHandlesInvalid();
    setAll();
    assertEquals("[2, 2, 2, 2, 2, 2]", lookups.values().toString());
  }

  private void setAll() {
    program.setUniformColorMatrix(new float[16]);
    program.setUniformColorOffset(0, 0, 0, 0);
    program.setUniformColorOffset(four);
    program.setUniformOutsideRangeRect(0, 0, 0, 0);
    program.setUniformOutsideRangeRect(four);
    program.setUniformImage(new GlTexture());
    program.setUniformOutsideLineAspect(1);
    program.setUniformOutsideLineColor(0, 0, 0, 0);
    program.setUniformOutsideLineColor(four);
  }

  @Test
  public void buildConfigNamesThePackageOfR() {
    // R is imported from ly.img.android.pesdk.backend.abstract_sticker, so its library package
    // name must be that package.
    assertEquals(BuildConfig.LIBRARY_PACKAGE_NAME, R.class.getPackage().getName());
  }
}
