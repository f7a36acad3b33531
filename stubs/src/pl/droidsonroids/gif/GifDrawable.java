// Stand-in for android-gif-drawable, whose native decoder can't load on the JVM: shows the GIF's first frame, no animation.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(String filePath) throws IOException {
        super(Resources.getSystem(), BitmapFactory.decodeFile(filePath));
        if (getBitmap() == null) {
            throw new IOException("Cannot decode " + filePath);
        }
    }

    /** Nothing to do: the stand-in doesn't animate. */
    public void setLoopCount(int loopCount) {
    }
}
