import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the file version of a Windows program from the fixed version block (VS_FIXEDFILEINFO) of
 * its resources.
 */
class PRGVersion {

    /**
     * The four parts of the file version (major, minor, build, revision); all 0 when the file
     * holds no version block.
     */
    static int[] getNummer(String dat) throws IOException {
        byte[] b = Files.readAllBytes(Paths.get(dat));
        int[] nummer = new int[4];
        // The block starts with the signature 0xFEEF04BD, then structure version, then the
        // file version as two little-endian DWORDs (MS, LS).
        for (int i = 0; i + 16 <= b.length; i += 4) {
            if (dword(b, i) == 0xFEEF04BD) {
                int ms = dword(b, i + 8);
                int ls = dword(b, i + 12);
                nummer[0] = ms >>> 16;
                nummer[1] = ms & 0xFFFF;
                nummer[2] = ls >>> 16;
                nummer[3] = ls & 0xFFFF;
                break;
            }
        }
        return nummer;
    }

    private static int dword(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16 | (b[i + 3] & 0xFF) << 24;
    }
}
