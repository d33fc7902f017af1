/*
 * Robolectric shadow of GLES20 that keeps shader sources, uniform names, uploaded values and
 * bindings in static fields for tests to read.
 */
package ly.img.android.opengl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the GPU driver: a shadow of GLES20. Linking gives the uniforms that the shaders declare
 * a location (others -1); it keeps what is uploaded to the program in use.
 */
@Implements(GLES20.class)
public class StandInGLES20 {
  private static final Pattern UNIFORM = Pattern.compile("uniform\\s+\\w+\\s+(\\w+)");
  private static final Map<Integer, String> sources = new HashMap<>();
  private static final Map<Integer, List<String>> uniforms = new HashMap<>();
  private static final Map<String, float[]> values = new HashMap<>();
  private static int lastName = 0;
  public static int programInUse, activeTexture, boundTexture;

  public static float[] uniform(String name) {
    return values.get(programInUse + " " + glGetUniformLocation(programInUse, name));
  }

  private static void upload(int location, float... value) {
    if (location != -1) values.put(programInUse + " " + location, value);
  }

  @Implementation
  protected static int glCreateProgram() { return ++lastName; }

  @Implementation
  protected static int glCreateShader(int type) { return ++lastName; }

  @Implementation
  protected static void glShaderSource(int shader, String source) { sources.put(shader, source); }

  @Implementation
  protected static void glAttachShader(int program, int shader) {
    sources.merge(program, sources.get(shader), String::concat);
  }

  @Implementation
  protected static void glLinkProgram(int program) {
    uniforms.put(program, UNIFORM.matcher(sources.get(program)).results().map(m -> m.group(1)).toList());
  }

  /**
   * Always reports 1, whatever pname asks for, unlike GLES20, which reports the real compile
   * status, so a shader with errors still passes GlProgram's check.
   */
  @Implementation
  protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) { params[offset] = 1; }

  /**
   * Link status is likewise always 1.
   */
  @Implementation
  protected static void glGetProgramiv(int program, int pname, int[] params, int offset) { params[offset] = 1; }

  @Implementation
  protected static void glUseProgram(int program) { programInUse = program; }

  @Implementation
  protected static int glGetUniformLocation(int program, String name) {
    return uniforms.getOrDefault(program, List.of()).indexOf(name);
  }

  @Implementation
  protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] v, int offset) {
    upload(location, Arrays.copyOfRange(v, offset, offset + 16 * count));
  }

  @Implementation
  protected static void glUniform4f(int location, float x, float y, float z, float w) { upload(location, x, y, z, w); }

  @Implementation
  protected static void glUniform4fv(int location, int count, float[] v, int offset) {
    upload(location, Arrays.copyOfRange(v, offset, offset + 4 * count));
  }

  @Implementation
  protected static void glUniform1f(int location, float x) { upload(location, x); }

  @Implementation
  protected static void glUniform1i(int location, int x) { upload(location, x); }

  @Implementation
  protected static void glGenTextures(int n, int[] textures, int offset) { textures[offset] = ++lastName; }

  @Implementation
  protected static void glActiveTexture(int texture) { activeTexture = texture; }

  @Implementation
  protected static void glBindTexture(int target, int texture) { boundTexture = texture; }
}
