/*
 * Maps a zone key string to a fixed master string through a switch.
 */
package com.mirovel.tv.developer;

public class GoaZone {

    public GoaZone() {
    }

    /**
     * Keys that are not listed fall to the default branch, which returns the same value as several
     * listed keys, so the method never returns null; a null key throws NullPointerException from
     * the string switch.
     */
    public static final String adoMaster(String hashed) {
        String master;
        switch (hashed) {
            case "adoceanindexhunmqebqsnid":
                master = "pDdF6JzRPY28vlVK35edTpLdANp6A6LqkbUQCihKagL.G7";
                break;
            case "adoceanindexhuqljonsijni":
                master = "pDdF6JzRPY28vlVK35edTpLdANp6A6LqkbUQCihKagL.G7";
                break;
            case "adoceanindexhuvgjpolgolr":
                master = "dmmh2wMfzAc6A4FOKyKbrhIwPt3v4rs9ZDvL3zuS9DX.r7'";
                break;
            case "adoceanindexhuucgpnjfhsm":
                master = "sThHFv74h3.FpjyIFBy7PIUZnJcd2zAH0qEM6dvf3Q3.L7";
                break;
            case "adoceanindexhushqfcjqsgm":
                master = "dmmh2wMfzAc6A4FOKyKbrhIwPt3v4rs9ZDvL3zuS9DX.r7'";
                break;
            case "adoceanindexhutkcikvoutj":
                master = "pDdF6JzRPY28vlVK35edTpLdANp6A6LqkbUQCihKagL.G7";
                break;
            default:
                master = "pDdF6JzRPY28vlVK35edTpLdANp6A6LqkbUQCihKagL.G7";
                break;
        }
        return master;
    }

}
