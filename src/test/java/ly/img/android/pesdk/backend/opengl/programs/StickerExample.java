/*
 * Links a GlProgramBase_StickerDraw under StandInGLES20, sets each of its uniforms to sample
 * values and prints what was stored for each name. It asserts nothing, so it shows the values and
 * cannot fail on them.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ly.img.android.opengl.StandInGLES20;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

/** Example, out of the default test run: a sticker program bound with the GPU stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInGLES20.class)
public class StickerExample {
  @Test
  public void run() {
    // Needed before use(), because compiling reads the shader resources through this Context.
    GlProgram.setContext(RuntimeEnvironment.getApplication());
    GlProgramBase_StickerDraw program = new GlProgramBase_StickerDraw() {};
    // Linking and binding come first, because StandInGLES20 stores uploads under the program in
    // use and only for names the linked shaders declare.
    program.use();
    program.setUniformImage(new GlTexture());
    program.setUniformColorMatrix(new float[] {0.5f, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 1});
    program.setUniformColorOffset(0.2f, 0.2f, 0.2f, 0);
    program.setUniformOutsideRangeRect(0.1f, 0.1f, 0.9f, 0.9f);
    program.setUniformOutsideLineAspect(1.5f);
    program.setUniformOutsideLineColor(1, 0, 0, 1);
    // Prints one line per name; u_image prints [0.0], the texture unit index stored as a float.
    for (String name : "u_image u_colorMatrix u_colorOffset u_outsideRangeRect u_outsideLineAspect u_outsideLineColor".split(" ")) {
      System.out.println(name + " = " + Arrays.toString(StandInGLES20.uniform(name)));
    }
  }
}
