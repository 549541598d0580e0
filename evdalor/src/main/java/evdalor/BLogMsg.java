package evdalor;

/**
 * <p>This knots slaved to BLog class and BLog struct for information struct <br>
 * </p>
 *
 */
public class BLogMsg {
   /**
    * This stays 0 with the no-argument constructor, and msg stays null.
    */
   public int code = 0;
   public String msg;

   public BLogMsg() {
   }
   public BLogMsg(int cd,String m) { code=cd;msg=m; }
}
