/*
 * Plain record of a serial number, page number, name, id string and ayah number, all public and
 * mutable.
 */
package app.model;

public class ParaSura {

  public int serNo, pgNo, ayahNo;
  public String name, paraId;

  public ParaSura(int serNo, int pgNo, String name, String paraId, int ayahNo) {
    this.serNo = serNo;
    this.pgNo = pgNo;
    this.name = name;
    this.paraId = paraId;
    this.ayahNo = ayahNo;
  }

  /**
   * ayahNo is left out, and paraId is printed under the label ID.
   */
  @Override
  public String toString() {
    return "Para_Sura{serNo=" + serNo + ", pgNo=" + pgNo + ", name='" + name + '\'' + ", ID='" + paraId + '\'' + '}';
  }
}
