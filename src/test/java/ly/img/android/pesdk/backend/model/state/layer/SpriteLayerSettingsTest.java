/*
 * Robolectric test that a subclass of SpriteLayerSettings keeps its enum type class when it is
 * written with writeToParcel and read back by the Parcel constructor, both with a type and with
 * none. Sprite's sticker methods do nothing or return fixed values (this, zero, false, null), so
 * the assertions depend only on the type handling.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.ColorMatrix;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SpriteLayerSettingsTest {
  /**
   * Only Type.class is used as the layer type; its constant is never read.
   */
  enum Type { STICKER }

  static class Sprite extends SpriteLayerSettings {
    Sprite() {
    }

    Sprite(Class<? extends Enum> type) {
      super(type);
    }

    Sprite(Parcel source) {
      super(source);
    }

    public Sprite setStickerRotation(float rotationInRad) { return this; }
    public Sprite setPosition(double x, double y, float rotationInRad, double step) { return this; }
    public Sprite setColorMatrix(ColorMatrix colorMatrix) { return this; }
    public float getStickerRotation() { return 0; }
    public double getStickerX() { return 0; }
    public double getStickerY() { return 0; }
    public int getInkColor() { return 0; }
    public int getTintColor() { return 0; }
    public void setStickerInk(int color) { }
    public void setStickerTint(int color) { }
    public ColorMatrix getColorMatrix() { return null; }
    public Sprite flipHorizontal() { return this; }
    public Sprite flipVertical() { return this; }
    public boolean isHorizontalFlipped() { return false; }
  }

  private static Sprite throughParcel(Sprite layer) {
    Parcel parcel = Parcel.obtain();
    layer.writeToParcel(parcel, 0);
    // Rewinds to the start of what writeToParcel wrote, so the constructor reads the type from the
    // beginning.
    parcel.setDataPosition(0);
    return new Sprite(parcel);
  }

  @Test
  public void layerKeepsItsTypeThroughAParcel() {
    assertEquals(Type.class, throughParcel(new Sprite(Type.class)).getType());
    // With no type, the getter gives null, and the next line checks that the null also survives
    // the Parcel.
    assertNull(new Sprite().getType());
    assertNull(throughParcel(new Sprite()).getType());
  }
}
