/*
 * Implements a four-function keypad calculator with French number formatting, driven through
 * actionPerformed. Digit and comma keys extend the entry string saisie. Operator keys go through
 * dop, which first applies the pending operator lastOp to the running value reg, then stores the
 * new operator and resets the entry. Every dop call appends to the history list and, when an
 * output pane is set, redraws it as an HTML table. Numbers are shown with toString and read back
 * with parse; both filter text down to digits, '-' and one decimal separator.
 */
package evdalor.tools.calculator;

import evdalor.MyJTextField;
import evdalor.RoundButton;
import evdalor.exthtml.ExtHTMLPane;
import evdalor.html.HtmlDoc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CalculatorPanel extends JPanel implements ActionListener {
   private final static Locale LOCALE = Locale.FRANCE;
   /**
    * Shared by toString and parse. The static block limits it to 0..5 fraction digits before
    * DECIMAL_SEPARATOR is derived from it.
    */
   private final static NumberFormat NUMBERFORMAT_2_2 = NumberFormat.getInstance(LOCALE);
   private BorderLayout borderLayout1 = new BorderLayout();
   private GridLayout gridLayout1 = new GridLayout();

    /**
     * One-character string used by transcodeNum2Parse so that parse receives the separator this
     * formatter expects.
     */
    private static final String DECIMAL_SEPARATOR; 


    /**
     * Formats 12345.67 and takes the character just before the fraction 67. That character is the
     * decimal separator, whatever grouping the locale inserts.
     */
    private static final String deciSepCalibration() {
        String tmp = NUMBERFORMAT_2_2.format(12345.67);
        int p = tmp.indexOf("67") - 1;
        return ""+tmp.charAt(p);
    }

    /**
     * HItem entries in press order. Nothing in this class removes entries, so doOutput redraws
     * every entry since construction, including those before a C.
     */
    ArrayList history=new ArrayList();

    /**
     * One history line: an operator label plus the integer and fraction parts of a value. An op of
     * "c" marks a clear.
     */
    private class HItem {
        private  String op,number,decimal;
        HItem(String op,String number, String decimal){
            this.op = op;
            this.number = number;
            this.decimal = decimal;
        }
        String getOp(){return op;}
        String getNumber(){return number;}
        String getDecimal(){return decimal.length()>0?decimal:"&nbsp;";};
        boolean hasDecimal(){return decimal.length()>0;};
    }
    /**
     * Appending ",##" makes split return at least two parts even without a comma, so index 0 is
     * the integer part; "12,5" and "12" both give "12".
     */
    private static String getNumber(String s) {
        String [] ts = (s+",##").split(",");
        return ts[0];

    }
    /**
     * "12,5" splits to [12, 5, ##] and yields "5". "12" splits to [12, ##], and the marker maps to
     * "". "12," also yields "".
     */
    private static String getDecimal(String s) {
        String [] ts = (s+",##").split(",");
        String td = ts[1];
        if(td.equals("##")) return "";
        return td;


    }

    public CalculatorPanel() {
   try {
      jbInit();
   }
   catch(Exception e) {
      e.printStackTrace();
   }
  }

   RoundButton n1 = new RoundButton();
   RoundButton n2 = new RoundButton();
   RoundButton n3 = new RoundButton();
   RoundButton n4 = new RoundButton();
   RoundButton n5 = new RoundButton();
   RoundButton n6 = new RoundButton();
   RoundButton n7 = new RoundButton();
   RoundButton n8 = new RoundButton();
   RoundButton n9 = new RoundButton();
   RoundButton n0 = new RoundButton();
   RoundButton plus = new RoundButton();
   RoundButton minus = new RoundButton();
   RoundButton mul = new RoundButton();
   RoundButton div = new RoundButton();
   RoundButton dot = new RoundButton();
   RoundButton equal = new RoundButton();
   RoundButton clear = new RoundButton();
   JLabel tx = new JLabel();
   RoundButton sign = new RoundButton();
   JLabel tz = new JLabel();
   MyJTextField result = new MyJTextField();
   /**
    * "c" means no operator is pending, so the next dop loads the entry into reg instead of
    * combining it.
    */
   String lastOp = "c";
   JPanel rpanel = new JPanel();
   double reg = 0,secVal=0, res ;
   /**
    * Entry text uses ',' as the decimal mark; "0" means nothing has been typed yet.
    */
   String saisie = "0";
    ExtHTMLPane output=null;
   /**
    * Captured before any styling so showLastOp can restore operator buttons. evidenceBG marks the
    * pending operator.
    */
   Color defaultBG = n0.getBackground();
   Color evidenceBG = new Color(255,200,0);

   private void jbInit() {
     setLayout(new BorderLayout());
     gridLayout1.setColumns(4);
     gridLayout1.setRows(4);
     gridLayout1.setHgap(4);
     gridLayout1.setVgap(4);
     result.setEditable(false);
     result.setFont(new Font("Dialog",0,48));
     result.setBackground(new Color(192, 183, 157));
     result.setHorizontalAlignment( 4 );
     rpanel.setLayout(borderLayout1);
     rpanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
     result.setSize(300,200);
     result.setText("0");
     rpanel.add(result,java.awt.BorderLayout.CENTER);
     add(rpanel,java.awt.BorderLayout.NORTH);
     JPanel panel = new JPanel();
     panel.setLayout(gridLayout1);
     n7.setText("7");
     n7.setFont(new Font("Dialog",0,24));
     n7.addActionListener(this);
     n8.setText("8");
     n8.setFont(new Font("Dialog",0,24));
     n8.addActionListener(this);
     n9.setText("9");
     n9.setFont(new Font("Dialog",0,24));
     n9.addActionListener(this);
     div.setText("/");
     div.setFont(new Font("Dialog",0,24));
     div.addActionListener(this);
     n4.setText("4");
     n4.setFont(new Font("Dialog",0,24));
     n4.addActionListener(this);
     n5.setText("5");
     n5.setFont(new Font("Dialog",0,24));
     n5.addActionListener(this);
     n6.setText("6");
     n6.setFont(new Font("Dialog",0,24));
     n6.addActionListener(this);
     mul.setFont(new Font("Dialog",0,24));
     mul.setText("x");
     mul.addActionListener(this);
     n1.setText("1");
     n1.setFont(new Font("Dialog",0,24));
     n1.addActionListener(this);
     n2.setText("2");
     n2.setFont(new Font("Dialog",0,24));
     n2.addActionListener(this);
     n3.setText("3");
     n3.setFont(new Font("Dialog",0,24));
     n3.addActionListener(this);
     minus.setText("-");
     minus.setFont(new Font("Dialog",0,24));
     minus.addActionListener(this);
     dot.setText(",");
     dot.setFont(new Font("Dialog",0,24));
     dot.addActionListener(this);
     n0.setText("0");
     n0.setFont(new Font("Dialog",0,24));
     n0.addActionListener(this);
     equal.setText("=");
     equal.setFont(new Font("Dialog",0,24));
     equal.addActionListener(this);
     plus.setText("+");
     plus.setFont(new Font("Dialog",0,24));
     plus.addActionListener(this);
     clear.setText("C");
     clear.setFont(new Font("Dialog",0,24));
     clear.addActionListener(this);
     tx.setText("");
     sign.setText("+/-");
     sign.setFont(new Font("Dialog",0,24));
     sign.addActionListener(this);
     tz.setText("");
     setNumEnabled(true);
     // GridLayout ignores its column count when rows is nonzero, so these 20 components fill 4
     // rows of 5; tx and tz are empty filler labels.
     panel.add(n7);
     panel.add(n8);
     panel.add(n9);
     panel.add(div);
     panel.add(clear);
     panel.add(n4);
     panel.add(n5);
     panel.add(n6);
     panel.add(mul);
     panel.add(tx);
     panel.add(n1);
     panel.add(n2);
     panel.add(n3);
     panel.add(minus);
     panel.add(sign);
     panel.add(dot);
     panel.add(n0);
     panel.add(equal);
     panel.add(plus);
     panel.add(tz);
    add(panel,java.awt.BorderLayout.CENTER);
   }

   /**
    * Replaces the initial "0" to avoid a leading zero: 5 then 0 gives "50". "0," does not equal
    * "0", so a following 5 gives "0,5".
    */
   private void lda(String no) {
     if (saisie.equals("0")) {
     saisie = no;
     } else {
     saisie = saisie.trim() + no;
     }
     result.setText(saisie);
   }
    private boolean numEnabled = true;

    static {
        // Static initializers run in textual order, so the formatter already exists here and is
        // configured before calibration reads it.
        NUMBERFORMAT_2_2.setMinimumFractionDigits(0);
        NUMBERFORMAT_2_2.setMaximumFractionDigits(5);

        DECIMAL_SEPARATOR = deciSepCalibration();
    }

    /**
     * Rebuilds the whole table on each call. Clear markers become a rule across four columns.
     * Other entries fill the operator, integer, comma-or-blank and fraction columns, so values
     * line up on the comma. Scrolling to the bottom keeps the newest line visible.
     */
    private void doOutput() {
        if(output!=null) {
            StringBuilder o= new StringBuilder();
            for(int i=0; i< history.size(); i++) {
                HItem item = (HItem) history.get(i);
                String op = item.getOp();
                if(op.equals("c")) {
                    o.append("<tr><td colspan=4><hr></td></tr>");
                } else {
                    o.append("<tr>"
                    
						+ "<td align=left width=\"3%\">"+op+"</td>"
                            + "<td align=right width= \"70%\">" + item.getNumber() + "</td>"
                            + "<td align=left width=\"3%\">" +  (item.hasDecimal()? ",": "&nbsp;") + "</td>"
                                + "<td align=left width=\"24%\">" + item.getDecimal()+"</td>"
                                + "</tr>");
                }
            }
            String body= history.size()>0?"<table border=0 width=\"100%\" cellpadding=1 cellspacing=1>" +
                    o.toString() +
                "</table>":"";
            output.setText(HtmlDoc.sHtml("Monospaced", 9, body));
            output.scrollPaneToBottom();
        }
    }
    
   /**
    * Example 7 + 3 =: '+' loads reg=7, logs it and sets lastOp to "+". '=' computes reg=10, logs
    * "+ 3", keeps "10" as the entry, logs "= 10" and resets lastOp to "c". Unknown lastOp values
    * leave reg unchanged.
    */
   private void dop(String op) {
    String op2 = op;
     if (lastOp.equals("c")) {
      reg = parse(saisie);
        history.add(new HItem("",getNumber(saisie),getDecimal(saisie)));
     } else if(lastOp.equals("/")) {
      double t = parse(saisie);
      // A zero divisor leaves reg infinite or NaN, which toString formats without filtering.
      reg = reg / t;
        history.add(new HItem("/",getNumber(saisie),getDecimal(saisie)));

    } else if(lastOp.equals("*")) {
      double t = parse(saisie);
      reg = reg * t;
        history.add(new HItem("x",getNumber(saisie),getDecimal(saisie)));
    } else if(lastOp.equals("-")) {
      double t = parse(saisie);
      reg = reg - t;
        history.add(new HItem("-",getNumber(saisie),getDecimal(saisie)));
    } else if(lastOp.equals("+")) {
      double t = parse(saisie);
      reg = reg + t;
        history.add(new HItem("+",getNumber(saisie),getDecimal(saisie)));
    }
    // Of the operators, only = leaves this value on screen; the other branches replace the text.
    result.setText(toString(reg));
    if (op2.equals("c")) {
      // Resets the register and the entry, and logs a clear marker that doOutput draws as a rule.
      reg = 0;
      saisie = "0";
      result.setText(saisie);
      lastOp = op2;
        history.add(new HItem("c","",""));
    } else if(op2.equals("+")) {
      saisie = "0";
      result.setText(saisie);
      lastOp = op2;
    } else if(op2.equals("-")) {
       saisie = "0";
       result.setText(saisie);
       lastOp = op2;
    } else if(op2.equals("*")) {
      saisie = "0";
      result.setText(saisie);
      lastOp = op2;
    } else if(op2.equals("/")) {
      saisie = "0";
      result.setText(saisie);
      lastOp = op2;
    } else if(op2.equals("=")) {
      // The shown result becomes the entry, so the next operator loads it into reg as a new
      // starting value.
      saisie = result.getText();
      lastOp = "c";
        history.add(new HItem("=",getNumber(saisie),getDecimal(saisie)));
    } else if(op2.equals("+/-")) {
      // Negates reg after any pending operation has been applied. The result becomes a fresh entry
      // with no operator pending.
      result.setText(toString(-reg));
      saisie = result.getText();
      lastOp = "c";
        history.add(new HItem("+/-",getNumber(saisie),getDecimal(saisie)));
    }
       doOutput();
   }

   @Override
   public void actionPerformed(ActionEvent ae) {
    // Dispatches on the identity of the source button. Digit and comma keys only edit the entry;
    // the other keys go through dop and then refresh the key states and highlight.
    if (ae.getSource() == n1) {
      lda("1");
    } else if (ae.getSource() == n2) {
      lda("2");
    } else if (ae.getSource() == n3) {
      lda("3");
    } else if (ae.getSource() == n4) {
      lda("4");
    } else if (ae.getSource() == n5) {
      lda("5");
    } else if (ae.getSource() == n6) {
      lda("6");
    } else if (ae.getSource() == n7) {
      lda("7");
    } else if (ae.getSource() == n8) {
      lda("8");
    } else if (ae.getSource() == n9) {
      lda("9");
    } else if (ae.getSource() == n0) {
      lda("0");
    } else if (ae.getSource() == dot) {
     // Allows only one comma per entry.
     if (saisie.indexOf(",")==-1) {
       saisie = saisie + ",";
       result.setText(saisie);
     }
    } else if (ae.getSource() == minus) {
      dop("-");
       setNumEnabled(true);
       showLastOp();
    } else if (ae.getSource() == div) {
      dop("/");
       setNumEnabled(true);
       showLastOp();
    } else if (ae.getSource() == mul) {
      dop("*");
       setNumEnabled(true);
       showLastOp();
    } else if (ae.getSource() == plus) {
      dop("+");
       setNumEnabled(true);
       showLastOp();
    } else if (ae.getSource() == equal) {
      dop("=");
       // With digits, comma and = disabled, the shown result can only feed an operator, C or +/-.
       setNumEnabled(false);
       showLastOp();
     } else if (ae.getSource() == clear) {
      dop("c");
       setNumEnabled(true);
       showLastOp();
     } else if (ae.getSource() == sign) {
      dop("+/-");
       setNumEnabled(false);
       showLastOp();
    }
   }

    /**
     * After =, C or +/- lastOp is "c", so no operator button is highlighted.
     */
    private void showLastOp() {
        minus.setBackground(lastOp.equals("-")?evidenceBG:defaultBG);
        plus.setBackground(lastOp.equals("+")?evidenceBG:defaultBG);
        div.setBackground(lastOp.equals("/")?evidenceBG:defaultBG);
        mul.setBackground(lastOp.equals("*")?evidenceBG:defaultBG);
    }


    // Keeps only digits, '-' and the last decimal separator (as ',')
    private static final String transcodeNum(String s) {
        // Scans right to left so the rightmost separator wins. A '.' counts as ',' only until one
        // separator is kept; later separators and grouping characters are dropped. Example:
        // "1.234.5" gives "1234,5".
        int i = s.length();
        if (i > 0) {
            boolean virgule = false;
            // Kept characters fill buf from its end, so j marks where the result begins.
            byte buf[] = new byte[i];
            int j = i;
            while (i > 0) {
                char c = s.charAt(--i);
                if(c=='.' && !virgule) c=',';
                if (c == ',') {
                    if (!virgule) buf[--j] = (byte) c;
                    virgule = true;
                }
                if ((c >= '0' && c <= '9') || c == '-') {
                    buf[--j] = (byte) c;
                }
            }
            return new String(buf, j, buf.length - j);
        }
        return s;
    }

    public static String toString(double prix) {
        // The filter would strip the symbols for NaN and infinity, so those are returned as
        // formatted.
        if (Double.isNaN(prix) || Double.isInfinite(prix)) return NUMBERFORMAT_2_2.format(prix);
        // Example: 12345.67 is formatted with locale grouping and a comma, and the filter leaves
        // "12345,67".
        return transcodeNum(NUMBERFORMAT_2_2.format(prix));
    }


    // Normalizes input for parsing with the locale's decimal separator
    private static final String transcodeNum2Parse(String s) {
       // The buffer is filled from its end and the loop stops when it is full, so only the
       // rightmost 128 kept characters remain.
       byte transbuff[] = new byte[128];
       int tbs = transbuff.length-1;
       int i = s.length();
       boolean virgule = false;
       if (i > 0) {
           for (int j = i - 1; j >= 0 && tbs >= 0; j--) {
               char c = s.charAt(j);
               if(c=='.' && !virgule) c=',';
               if (c == ',') {
                   // Writes the formatter's own separator, so "1.5" reaches parse as "1,5".
                   if(!virgule) transbuff[tbs--] = (byte)DECIMAL_SEPARATOR.charAt(0); 
                   virgule = true;
               }
               if ((c >= '0' && c <= '9') || c == '-') {
                   transbuff[tbs--] = (byte) c;
               }
           }
       }
       // tbs stops one slot before the first written byte; the increment turns it into the start
       // offset, and empty input yields "".
       tbs++;   
       return new String(transbuff,tbs, transbuff.length - tbs);
   }


    /**
     * Returns 0 for an empty string or unparseable text. When filtering leaves only '-' or
     * nothing, the raw text is parsed instead. Example: "12,5" gives 12.5.
     */
    public static double parse(String s) {
        double prix=0;
        if (s.length() > 0) {
            String s1 = transcodeNum2Parse(s);
            if (s1.replace("-", "").length() == 0) s1 = s;
            try {
                prix = NUMBERFORMAT_2_2.parse(s1).doubleValue();
            } catch (ParseException parseExept) {
            prix=0;
            }
        }
        return prix;
    }

    /**
     * With no pane set, history still accumulates but nothing is drawn.
     */
    public void setOutput(ExtHTMLPane output){this.output=output;}
    public ExtHTMLPane getOutput(){return output;}


    /**
     * Toggles the digits, comma and = together with the flag; operators, C and +/- stay enabled.
     */
    public void setNumEnabled(boolean numEnabled) {
        this.numEnabled = numEnabled;
        dot.setEnabled(this.numEnabled);
        n0.setEnabled(this.numEnabled);
        n1.setEnabled(this.numEnabled);
        n2.setEnabled(this.numEnabled);
        n3.setEnabled(this.numEnabled);
        n4.setEnabled(this.numEnabled);
        n5.setEnabled(this.numEnabled);
        n6.setEnabled(this.numEnabled);
        n7.setEnabled(this.numEnabled);
        n8.setEnabled(this.numEnabled);
        n9.setEnabled(this.numEnabled);
        equal.setEnabled(this.numEnabled);
    }

    public boolean isNumEnabled(){return numEnabled;};
}
