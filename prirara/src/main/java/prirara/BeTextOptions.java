/*
 * Holds a static personal dictionary file name and filterCanonic, which remaps codes one by one: a
 * code with the bits 0xC300 set becomes its low byte minus 64, so 0xC3A9 becomes 0x69.
 */
package prirara;

public class BeTextOptions {

  private static String personalDic = null;

  public static void setPersonalDic(String fileName) {
    personalDic = fileName;
  }

  public static String getPersonalDic() {
    return personalDic;
  }

  public static String filterCanonic(String s) {
    String r = "";
    for (int i=0;i<s.length();i++) {
      int c = s.charAt(i);
      
      if ((c & 0xc300) == 0xc300) {
        c &= 0x00ff;
        c -= 64;
      } else if ((c & 0xc200) == 0xc200) {
        c &= 0x00ff;
      }
      
      r += (char)c;
    }
    return r;
  }
  
}
