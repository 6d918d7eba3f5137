//
// Hilfs-Klasse
//

class StringToHtml {

    /**
     * Characters below 256 are copied unchanged; others become numeric references, so U+0141 gives
     * "&#321;". Null input throws.
     */
    public static String konvert(String st) { // Konvertiere String in HTML String

        if (st.isEmpty()) {
            return st;
        }

        char testa[] = new char[st.length()];
        st.getChars(0, st.length(), testa, 0); // Konvertiere String in Array
        String hst = "";

        for (int ind3 = 0; ind3 < st.length(); ind3++) {
            if ((int) testa[ind3] < 256) {
                hst += "" + testa[ind3]; // ein normaler Buchstabe
            } else {
                hst += "&#" + ((int) testa[ind3]) + ";"; // Zeichen ausserhalb des Latin 1 Bereichs,daher in &# einschliessen
            }
        }
        return hst;
    }
}
