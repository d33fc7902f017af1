precision mediump float;

varying vec2 v_texCoord;
uniform sampler2D u_image;
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
// Left, top, right and bottom edge of the range, in texture coordinates.
uniform vec4 u_outsideRangeRect;
uniform float u_outsideLineAspect;
uniform vec4 u_outsideLineColor;

void main() {
  vec4 color = u_colorMatrix * texture2D(u_image, v_texCoord) + u_colorOffset;
  if (any(lessThan(v_texCoord, u_outsideRangeRect.xy)) || any(greaterThan(v_texCoord, u_outsideRangeRect.zw))) {
    if (fract((v_texCoord.x * u_outsideLineAspect + v_texCoord.y) * 20.0) < 0.5) {
      color = u_outsideLineColor;
    }
  }
  gl_FragColor = color;
}
