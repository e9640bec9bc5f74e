// Stand-in for AndroidAudioConverter's IConvertCallback (see AndroidAudioConverter.java).
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
