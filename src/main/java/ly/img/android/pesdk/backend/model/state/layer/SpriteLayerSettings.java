package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.ColorMatrix;
import android.os.Parcel;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * Base class for a sprite layer
 */
public abstract class SpriteLayerSettings extends LayerListSettings.LayerSettings {
  /**
   * No-argument form; the other two constructors forward a layer type enum class or a Parcel to
   * the base layer settings.
   */
  public SpriteLayerSettings() {
  }

  public SpriteLayerSettings(Class<? extends Enum> type) {
    super(type);
  }

  /**
   * Rebuilds the settings from a Parcel through the base class.
   */
  public SpriteLayerSettings(Parcel source) {
    super(source);
  }

  /**
   * Set the rotation in radians
   *
   * @param rotationInRad The rotation of the layer on the canvas represented in radians.
   * @return this for chaining
   */
  public abstract SpriteLayerSettings setStickerRotation(float rotationInRad);

  /**
   * Set the position X, Y and rotation and the rotation unit one after each other in a single state
   * modification.
   * <p>The x and y are defined in normalized coordinates. (0-1)
   *
   * @param normalizedX                 The X position of the layer
   * @param normalizedY                 The y position of the layer
   * @param rotationInRad               The rotation as in {@link #setStickerRotation(float)}
   * @param rotationInRadStepIntervials The rotation step size to clamp the rotation.
   * @return this for chaining
   */
  public abstract SpriteLayerSettings setPosition(double normalizedX, double normalizedY,
                                                  float rotationInRad, double rotationInRadStepIntervials);

  /**
   * Set the stickers color matrix.
   *
   * @param colorMatrix the new color matrix for the sticker.
   * @return this for chaining
   */
  public abstract SpriteLayerSettings setColorMatrix(ColorMatrix colorMatrix);

  //=============================================================================[Getter/Setter]==

  /**
   * Returns the rotation of the layer.
   *
   * @return the rotation can be interpreted as CW.
   * <p>(-PI/2 ^= 90 deg CCW)</p>
   */
  public abstract float getStickerRotation();

  /**
   * Returns X of the layer. This can be interpreted as center point on the canvas.
   * <p>The coordinate is always relative to the canvas. So the top right corner is 1/1</p>
   *
   * @return normalized X
   */
  public abstract double getStickerX();

  /**
   * Returns Y of the layer. This can be interpreted as center point on the canvas.
   * <p>The coordinate is always relative to the canvas. So the top right corner is 1/1</p>
   *
   * @return normalized Y
   */
  public abstract double getStickerY();

  public abstract int getInkColor();

  public abstract int getTintColor();

  /**
   * Unlike the setters above, the ink and tint setters take a color int and return nothing, so
   * they cannot be chained.
   */
  public abstract void setStickerInk(int color);

  public abstract void setStickerTint(int color);

  /**
   * Returns the color matrix for the sticker it self.
   *
   * @return the current color matrix of the sticker.
   */
  public abstract ColorMatrix getColorMatrix();

  /**
   * The flip methods return the settings type like the chaining setters; only the horizontal state
   * has a getter here.
   */
  public abstract SpriteLayerSettings flipHorizontal();

  public abstract SpriteLayerSettings flipVertical();

  public abstract boolean isHorizontalFlipped();
}
