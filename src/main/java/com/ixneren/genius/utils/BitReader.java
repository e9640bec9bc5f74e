/*
 * Reads unsigned bit fields most-significant-bit first from a byte array, with position counting
 * the bits already consumed across calls.
 */
package com.ixneren.genius.utils;

public class BitReader {
    public byte[] buffer;
    public int position;

    public BitReader(byte[] bytes) {
        this.buffer = bytes;
    }

    public int readBits(int n) {
        int currentByte = this.buffer[this.position / 8];
        if (currentByte < 0) {
            currentByte += 256;
        }
        int pointerInByte = this.position % 8;
        int bitsRemaining = 8 - pointerInByte;
        int ret;
        if (n <= bitsRemaining) {
            int rightShift = bitsRemaining - n;
            // Example: byte 0xB4 (10110100) at position 0 with n=3; shifting right by 5 gives 101
            // = 5, and position becomes 3.
            ret = ((currentByte << pointerInByte) & 255) >> (pointerInByte + rightShift);
            this.position = this.position + n;
        } else {
            // A field that crosses a byte boundary is split into this byte's remaining bits and
            // the rest.
            int a = readBits(bitsRemaining);

            int b = readBits(n - bitsRemaining);
            ret = (a << (n - bitsRemaining)) + b;
        }
        return ret;
    }
}
