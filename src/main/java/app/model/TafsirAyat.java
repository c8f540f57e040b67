/*
 * Plain record of string keys and text fields plus a tafsirNo, all public and mutable.
 */
package app.model;

public class TafsirAyat {

  public String aID, tKey, tsh, tTxt1, tTxt2;
  public int tafsirNo;
  public String tTxt3, tSource;

  public TafsirAyat(String aID, String tKey, String tsh, String tTxt1, String tTxt2, int tafsirNo, String tTxt3, String tSource) {
    this.aID = aID;
    this.tKey = tKey;
    this.tsh = tsh;
    this.tTxt1 = tTxt1;
    this.tTxt2 = tTxt2;
    this.tafsirNo = tafsirNo;
    this.tTxt3 = tTxt3;
    this.tSource = tSource;
  }

  /**
   * Only the first five string fields are printed; tafsirNo, tTxt3 and tSource are left out.
   */
  @Override
  public String toString() {
    return "TafsirAyat{" +
        "aID='" + aID + '\'' +
        ", tKey='" + tKey + '\'' +
        ", tsh='" + tsh + '\'' +
        ", tTxt1='" + tTxt1 + '\'' +
        ", tTxt2='" + tTxt2 + '\'' +
        '}';
  }
}
