/*
 * Gives local file paths for the offline synthesis data. On first use it copies each file from the
 * APK's assets/tts/ folder into a tts folder under the app's files directory. The constructor
 * checks the voice type and makes sure the folder exists. It then copies the shared text file and
 * the voice-specific speech file. The two getters return their absolute paths. A file that already
 * exists on disk is not copied again.
 */
package com.jallevel.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线合成的模型文件：从 assets/tts/ 复制到应用目录，给出文件路径。
 * 音库类型：F 女声，M 男声，Y、X 特别音色。
 */
public class OfflineResource {

    public static final String VOICE_FEMALE = "F";
    public static final String VOICE_MALE = "M";
    public static final String VOICE_SPECIAL_Y = "Y";
    public static final String VOICE_SPECIAL_X = "X";

    private static final String ASSET_DIR = "tts/";

    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        String speech;
        switch (voiceType) {
            case VOICE_FEMALE:
            case VOICE_MALE:
            case VOICE_SPECIAL_Y:
            case VOICE_SPECIAL_X:
                // Builds the speech file name for the voice, for example "M" gives speech_m.dat;
                // any type other than the four constants fails before any disk work.
                speech = "speech_" + voiceType.toLowerCase() + ".dat";
                break;
            default:
                throw new IOException("voice type not supported: " + voiceType);
        }
        File dir = new File(context.getFilesDir(), "tts");
        // An existing directory is used as it is; mkdirs is tried only when the directory is
        // missing, and if it fails construction aborts.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        AssetManager assets = context.getAssets();
        textFilename = copyFromAssets(assets, "text.dat", dir);
        modelFilename = copyFromAssets(assets, speech, dir);
    }

    private static String copyFromAssets(AssetManager assets, String name, File dir) throws IOException {
        File target = new File(dir, name);
        // Only existence decides whether to copy, so a target left by an earlier run is reused
        // without checking its content.
        if (!target.exists()) {
            // When the asset is not packaged, the target path is still returned even though no
            // file exists there.
            InputStream in;
            try {
                in = assets.open(ASSET_DIR + name);
            } catch (FileNotFoundException e) {
                // 没有打包离线模型：只用在线合成
                return target.getAbsolutePath();
            }
            // Copying into a .tmp file and renaming it at the end means the target appears only
            // once fully written, so an interrupted copy is retried next time instead of being
            // taken as complete.
            File tmp = new File(dir, name + ".tmp");
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            // A failed rename is reported as an IOException, leaving the target absent.
            if (!tmp.renameTo(target)) {
                throw new IOException("can't write " + target);
            }
        }
        return target.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
