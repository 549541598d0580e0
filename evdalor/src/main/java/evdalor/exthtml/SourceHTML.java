/*
 * Loads a page's text from a URL into sourceCode, can merge it with a Values object through
 * sourceFusion, and applies the result to a JLabel or JButton. Text updates are queued on
 * SPipelineInvoker4exthtml and run on the Swing event thread, and each one starts the next queued
 * task when it finishes.
 */
package evdalor.exthtml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JButton;
import javax.swing.JLabel;

public class SourceHTML{

    public boolean verboseMode = true;

    public void setVerbose(boolean status){
        verboseMode = status;
    }

    public void verbose(Object verbe){
        if (verboseMode){
            System.out.println(getClass().getName() + ">" + verbe);
        }
    }


	public SourceHTML(){
	}

	/**
	 * Keeps everything up to and including the last slash, so a URL ending in /docs/page.html
	 * yields one ending in /docs/; with no slash the empty string fails to parse and null is
	 * returned.
	 */
	public static URL findPackageBaseURL(URL resourceURL){
		String s = resourceURL.toString();
		URL res = null;
        	try{
			res = new URL(s.substring(0,s.lastIndexOf("/")+1));
		}catch(Exception e){e.printStackTrace();}
		return res;
	}

	public void setPage(URL url){
		setPage(url,null);
	}
    
    /**
     * On any connection or read failure the exception is printed and setSource still runs with
     * null, so sourceCode becomes null.
     */
    public void setPage(URL url,Values values){
        String source = null;
        try{
            URL file = url;
   
            URLConnection connection = file.openConnection();
			InputStream inputStream = connection.getInputStream();
			BufferedInputStream in = new BufferedInputStream(inputStream);

            // Reads until the end of the stream, since available() only reports bytes readable
            // without blocking and a slow or network stream would otherwise be cut short.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1){
                bytes.write(c);
            }
            byte[] b = bytes.toByteArray();
            // Decodes the bytes with the platform default charset.
            source = new String(b);
            inputStream.close();
            in.close();
            
        }catch(Exception ex){
			ex.printStackTrace();
        }
        setSource(source);
    }
    
    /**
     * Replaces every occurrence of fnd with rSeq and resumes the search after the inserted text,
     * so a replacement that contains fnd is not scanned again; for "a-b-c" with "-" to "+",
     * matches at 1 and 3 give "a+b+c".
     */
    public static String replaceCSeq(String src,String fnd,String rSeq){
        String ps1;
        String ps2;
        String rs = src;
        for(int i = rs.indexOf(fnd);i>=0;i = rs.indexOf(fnd,(i+rSeq.length()))){
            if (i==0)
            {
                ps1 = "";
            }
            else
            {
                ps1 = rs.substring(0,i);
            }
            if (i>=rs.length()-fnd.length())
            {
                ps2 = "";
            }
            else
            {
               ps2 = rs.substring((i+fnd.length()),(i+fnd.length())+(rs.length()-(i+fnd.length())));
            }
            rs = ps1 + rSeq + ps2;
        }
        return rs;
    }

    public String sourceCode = "";
    public Values values = new Values();

    /**
     * Empty hook that runs on the event thread after each queued text update.
     */
    public void endOfSetText(){
    }
    
    public void setSource(String source){
        this.sourceCode = source;
    }

    /**
     * The closing invokeNext dequeues whatever task is at the head of the shared queue, which may
     * be an earlier one; each task calls invokeNext once its text is set, which keeps the queue
     * draining.
     */
    public void setText(Object comp,String source){
        final String fsrc = source;
        final Object fcomp = comp;
        verbose("SetText BEGIN:" + fcomp);
        SPipelineInvoker4exthtml.addInvoker(
                new Runnable()
                {
                        public void run()
                        {
                            // Components other than JLabel and JButton are left unchanged, but the
                            // hook and the next task still run.
                            if (fcomp instanceof JLabel)
                            {
                                ((JLabel)fcomp).setText(fsrc);
                            }
                            else if (fcomp instanceof JButton)
                            {
                                ((JButton)fcomp).setText(fsrc);
                            }

                            verbose("SetText END:" + fcomp);

                            endOfSetText();

                            SPipelineInvoker4exthtml.invokeNext();
                        }
                }
        );

        SPipelineInvoker4exthtml.invokeNext();
    }

    public void setText(Object comp, String source,Values values){
        String res = source;
        // Without values the raw source is used; a null result skips the update.
        if (values != null){
            res = values.sourceFusion(source);
        }
        if (res != null){
            setText(comp,res);
        }
    }

    public void setValues(Object comp,Values values){
        setText(comp,sourceCode,values);
    }
    
    /**
     * Returns the merged text without updating any component; the given values replace the stored
     * ones.
     */
    public String compileValues(Values values){
        this.values = values;
        return this.values.sourceFusion(this.sourceCode);
    }
    
}
