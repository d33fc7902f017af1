/*
 * Compiles and links a GL program from two shaders whose source text comes from raw resources,
 * read through a static application Context that setContext must supply before the first use().
 * use() links only while no handle is held, then calls onHandlesInvalid and binds the program on
 * every call. getUniform looks names up in the held handle.
 */
package ly.img.android.opengl.canvas;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Scanner;

/**
 * GL program of a vertex and a fragment shader, linked on first use.
 */
public abstract class GlProgram {
  private static Context context;

  private final GlVertexShader vertexShader;
  private final GlFragmentShader fragmentShader;
  /**
   * Zero until a link succeeds; a failed link throws and leaves it zero, so the next use() tries
   * again.
   */
  private int programHandle;

  public GlProgram(GlVertexShader vertexShader, GlFragmentShader fragmentShader) {
    this.vertexShader = vertexShader;
    this.fragmentShader = fragmentShader;
  }

  /**
   * The host app gives its application Context once, before the first program links.
   */
  public static void setContext(Context applicationContext) {
    context = applicationContext;
  }

  public void use() {
    if (programHandle == 0) {
      int program = GLES20.glCreateProgram();
      GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader.rawId));
      GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader.rawId));
      GLES20.glLinkProgram(program);
      int[] status = new int[1];
      GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
      if (status[0] == 0) {
        throw new IllegalStateException(GLES20.glGetProgramInfoLog(program));
      }
      // Set before the hook, so getUniform calls made inside onHandlesInvalid already see the new
      // program.
      programHandle = program;
      onHandlesInvalid();
    }
    GLES20.glUseProgram(programHandle);
  }

  private static int compile(int type, int rawId) {
    int shader = GLES20.glCreateShader(type);
    try (Scanner source = new Scanner(context.getResources().openRawResource(rawId), "UTF-8")) {
      // With \A as the delimiter, next() returns the whole resource as one token.
      GLES20.glShaderSource(shader, source.useDelimiter("\\A").next());
    }
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0) {
      throw new IllegalStateException(GLES20.glGetShaderInfoLog(shader));
    }
    return shader;
  }

  protected int getUniform(String name) {
    return GLES20.glGetUniformLocation(programHandle, name);
  }

  public abstract void onHandlesInvalid();
}
