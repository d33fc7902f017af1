/*
 * Holds the base class of layer settings, which carries an optional enum class as its layer type
 * and writes it to and reads it from a Parcel as a Serializable.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

public class LayerListSettings {
  /** Base of a layer's settings: keeps its layer type, through a Parcel too. */
  public abstract static class LayerSettings implements Parcelable {
    private final Class<? extends Enum> type;

    /**
     * The null type is still written by writeToParcel, and the Parcel constructor reads it back as
     * null.
     */
    public LayerSettings() {
      type = null;
    }

    public LayerSettings(Class<? extends Enum> type) {
      this.type = type;
    }

    @SuppressWarnings("unchecked")
    public LayerSettings(Parcel source) {
      type = (Class<? extends Enum>) source.readSerializable();
    }

    public Class<? extends Enum> getType() {
      return type;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeSerializable(type);
    }
  }
}
