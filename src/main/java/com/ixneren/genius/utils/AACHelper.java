package com.ixneren.genius.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the ADTS header that opens an AAC file recorded with MediaRecorder's AAC_ADTS format.
 * When segments are joined, every segment but the first is written from after its header.
 */
public class AACHelper {

    private static final int ADTS_SYNC_WORD = 0xFFF;
    private static final int ADTS_HEADER_LENGTH = 7;
    private static final int ADTS_HEADER_LENGTH_WITH_CRC = 9;

    /**
     * Length in bytes of the ADTS header at the start of the file: 7, or 9 when a CRC follows
     * (protection_absent is 0). A file that is shorter or does not start with the ADTS sync word
     * has no header to skip, and gives 0.
     */
    public static int getHeaderLength(String path) {
        byte[] header = new byte[ADTS_HEADER_LENGTH];
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n == -1) {
                    return 0;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        BitReader reader = new BitReader(header);
        if (reader.readBits(12) != ADTS_SYNC_WORD) {
            return 0;
        }
        // ID (1 bit) and layer (2 bits), then protection_absent.
        reader.readBits(3);
        int protectionAbsent = reader.readBits(1);
        return protectionAbsent == 1 ? ADTS_HEADER_LENGTH : ADTS_HEADER_LENGTH_WITH_CRC;
    }
}
