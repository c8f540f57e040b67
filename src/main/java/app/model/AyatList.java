package app.model;

/**
 * Holds one verse row as public mutable strings; the constructor stores every argument as given,
 * null included, with no checks.
 */
public class AyatList {

  public String ayat, trans, hashia, aID;

  public AyatList(String ayat, String trans, String hashia, String aID) {
    this.ayat = ayat;
    this.trans = trans;
    this.hashia = hashia;
    this.aID = aID;
  }

  // the position numbers and the ID are always printed with their default values
  @Override
  public String toString() {
    // Only ayat, trans and hashia come from the fields; the position numbers and aID are fixed
    // text, so this output cannot identify a row.
    return "AyatList{" +
        "pgNo=0" +
        ", prNo=0" +
        ", srNo=0" +
        ", aNo=0" +
        ", aID='null'" +
        ", ayat='" + ayat + '\'' +
        ", trans='" + trans + '\'' +
        ", hashia='" + hashia + '\'' +
        '}';
  }
}
