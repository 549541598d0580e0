/*
 * Lets the user pick a printer and turns the chosen page settings into a java.awt.print.Paper.
 * printDialog builds a request set from the Options page size and margins. It binds the first
 * print service the job accepts and shows the print dialog, with that set when a service was bound
 * and without it otherwise. It then copies the resulting set into attribute. getPaper reads that
 * array back, so on the non-command path it must run after printDialog, and it caches its result
 * in paper; when Options.usePrintCommand is set, both methods skip the javax.print work.
 */
package evdalor;

import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;

public class MyServiceUI {
    /**
     * Service chosen by the last printDialog call; null after a cancel or when no service could be
     * set on the job.
     */
    public PrintService service = null;
    /**
     * Request set rebuilt on each non-command printDialog call; it goes into
     * printJob.printDialog(attributes) when a service was bound first, and that dialog may update
     * it with the user's choices.
     */
    public PrintRequestAttributeSet attributes = null;
    /**
     * Snapshot of attributes taken at the end of printDialog and read by getPaper; it stays null
     * until printDialog has produced a service.
     */
    public Attribute[] attribute = null;
    /**
     * Last value returned by getPaper, null included.
     */
    public Paper paper = null;
    /**
     * Set from an OrientationRequested attribute in getPaper: true for LANDSCAPE or
     * REVERSE_LANDSCAPE, false for any other orientation, and left as it was when the array holds
     * no orientation. It does not swap the Paper sizes.
     */
    boolean landscape = false;
    /**
     * The job kind is fixed at construction, but both methods read Options.usePrintCommand again
     * on each call; the cast in the command branch of printDialog holds only while the flag
     * matches the one seen here.
     */
    PrinterJob printJob = Options.usePrintCommand ? new CommandPrinterJob() : Options.getDefaultPrintJob();

    /**
     * Returns null when the printable area or the media size is missing from attribute, or when
     * reading them throws; the exception is printed and the null is still cached in paper.
     */
    public Paper getPaper() {
        Paper pp = null;
        double paperwidth = 0.0;
        double paperheight = 0.0;
        double areaX = 0.0;
        double areaY = 0.0;
        double width = 0.0;
        double height = 0.0;
        // Command path: the Options page size and margins go into the Paper as they are, with no
        // unit conversion.
        if( Options.usePrintCommand )
        {
            paperwidth = Options.printerPageWidth();
            paperheight = Options.printerPageHeight();
            areaX = Options.printerLeftMargin();
            areaY = Options.printerTopMargin();
            width = Options.printerWidth();
            height = Options.printerHeight();
            pp = new Paper();
            pp.setSize( paperwidth, paperheight );
            pp.setImageableArea( areaX, areaY, width, height );
        }
        else
        {
            boolean find_MediaPrintableArea = false;
            boolean find_MediaSize = false;
            try {
                // A null array, left when printDialog has not run or produced no service, throws
                // here and ends in the catch below with a null result.
                for( int i = 0; i < attribute.length; i++ ) {
                    Attribute item = attribute[i];
                    if( item instanceof MediaPrintableArea ) {
                        MediaPrintableArea mediaArea = (MediaPrintableArea)item;
                        System.out.println( "MyServiceUI.getPaper - PrintableArea :" + mediaArea.toString( MediaPrintableArea.MM, "mm" ) );
                        // Converts inches to points at 72 per inch: a 190 mm wide area is 190 /
                        // 25.4 = 7.48 in, so width becomes about 538.6.
                        areaX   = 72f*mediaArea.getX( MediaPrintableArea.INCH );
                        areaY   = 72f*mediaArea.getY( MediaPrintableArea.INCH );
                        width   = 72f*mediaArea.getWidth( MediaPrintableArea.INCH );
                        height  = 72f*mediaArea.getHeight( MediaPrintableArea.INCH );
                        System.out.println( "                                     :X,Y = (" + areaX + "," + areaY + ") lpi" );
                        System.out.println( "                                     :W,H = (" + width + "," + height + ") lpi" );
                        find_MediaPrintableArea = true;
                    }
                    else if( item instanceof MediaSizeName ) {
                        MediaSizeName mediaName = (MediaSizeName)item;
                        System.out.println( "MyServiceUI.getPaper - Media Size    :" + mediaName.toString() );
                        // The MediaSizeName added by printDialog is mapped back to its MediaSize;
                        // for ISO A4 the 210 x 297 mm sheet gives about 595.3 x 841.9 points.
                        MediaSize mediaSize = MediaSize.getMediaSizeForName( mediaName );
                        System.out.println( "                                     :" + mediaSize.toString( MediaSize.MM, "mm" ) );
                        paperwidth = 72f*mediaSize.getX( MediaPrintableArea.INCH );
                        paperheight = 72f*mediaSize.getY( MediaPrintableArea.INCH );
                        System.out.println( "                                     :" + paperwidth + "x" + paperheight + " lpi" );
                        find_MediaSize = true;
                    }
                    else if( item instanceof javax.print.attribute.standard.OrientationRequested ) {
                        javax.print.attribute.standard.OrientationRequested oreq = (javax.print.attribute.standard.OrientationRequested)item;
                        System.out.println( "MyServiceUI.getPaper - Orientation   :" + oreq.toString( ) );
                        if( oreq.equals(javax.print.attribute.standard.OrientationRequested.LANDSCAPE)
                                || oreq.equals(javax.print.attribute.standard.OrientationRequested.REVERSE_LANDSCAPE) )
                            landscape = true;else landscape = false;
                        System.out.println( "                                     :landscape=" + landscape );
                    }
                }
                    // The Paper needs the sheet size and the imageable area together, so with only
                    // one of them the method returns null.
                    if( find_MediaPrintableArea && find_MediaSize ) {
                        pp = new Paper();
                        pp.setSize( paperwidth, paperheight );
                        pp.setImageableArea( areaX, areaY, width, height);
                    }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        paper = pp;
        return  pp;
    }

    /**
     * Returns the chosen service, or null when the user cancels or nothing usable is found. The
     * attempts run in order: bind the first service the job accepts and show the attribute dialog,
     * else show the plain dialog, and if service is still null after either, show the plain dialog
     * once more. The final set is copied into attribute for getPaper.
     */
    public PrintService printDialog() {
        if( ! Options.usePrintCommand )
        {
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null,null);
            boolean find_service = false;
            service = null;
            attributes = new HashPrintRequestAttributeSet( );
            // Options values are cut to int first, so fractions are dropped; the pica2cm result is
            // scaled by 10 and passed as millimetres. findMedia adds the standard media name
            // closest to that size.
            attributes.add( MediaSize.findMedia( (float)(Options.pica2cm((int)Options.printerPageWidth()) * 10f)
                    ,(float)(Options.pica2cm((int)Options.printerPageHeight()) * 10f)
                    ,MediaSize.MM) );
            // The printable area is built from the left and top margins and the printable width
            // and height, converted the same way.
            attributes.add( new MediaPrintableArea((float)Options.pica2cm((int)Options.printerLeftMargin()) * 10f
                    ,(float)Options.pica2cm((int)Options.printerTopMargin()) * 10f
                    ,(float)Options.pica2cm((int)Options.printerWidth()) * 10f
                    ,(float)Options.pica2cm((int)Options.printerHeight()) * 10f
                    , MediaSize.MM ) );
            System.out.println( "Before Attributes:" );
            Attribute[] attr = attributes.toArray();
            for( int i = 0; i < attr.length; i++ ) {
                Attribute item = attr[i];
                System.out.println( "   " + item.getName() + " = " + item.toString() + "[" + item.getClass().getName() + "]" );
            }
            // With no services found, all of this is skipped and the last attempt below runs
            // directly.
            if( services.length > 0 ) {
                // With prn_oldmethods set, no service is bound, so find_service stays false and
                // the plain dialog is used.
                if( ! Options.prn_oldmethods )
                {
                    for( int i = 0; i < services.length; i++ ) {
                        if( services[i] != null )
                        {
                            try
                            {
                                printJob.setPrintService( services[i] );
                                find_service = true;
                                System.out.println( "Service selectionne : " + services[i].getName() );
                                // Pushing i past the end stops the loop at the first service the
                                // job accepts; a rejected service is logged and the next one is
                                // tried.
                                i= services.length + 1;
                            }
                            catch( Exception ex )
                            {
                                System.out.println( "PROBLEME SUR " + services[i].getName() + "..." );
                                System.out.println( " -->" + ex.getMessage() );
                            }
                        }
                        else
                        {
                            System.out.println( "POINTEUR null sur services[" + i + "]..." );
                        }
                    }
                }
                else
                {
                    System.out.println( "Utilisation de l'ancien systeme d'impression... [ignorer le selecteur]" );
                }
                if( ! find_service)
                {
                    System.out.println( "Service non trouve ... Tentative du 2ieme type... Avons-nous de la chance?..." );
                    try {
                        // The no-argument dialog does not receive attributes, so choices made
                        // there do not reach the request set.
                        if( ( ! printJob.printDialog() ) ) {
                            System.out.println( "Impression Annulee..." );
                            service = null;
                            return service;
                        }
                        service = printJob.getPrintService();
                        if( service == null )
                        {
                            System.out.println( "Print to INCONNU..." );
                            // When the job reports no service, the first service of a fresh lookup
                            // is used without binding it to the job.
                            service = PrintServiceLookup.lookupPrintServices(null,null)[0];
                            System.out.println( "Alors on prend " + service.getName() );
                        }
                        else
                        {
                            System.out.println( "Service d'impression disponible " + service.getName() );
                            System.out.println( "setPrintService..." );
                            printJob.setPrintService( service );
                        }
                    }
                    catch( Exception exception ) {
                        // A failure here is shown to the user and clears service, which sends
                        // control to the last attempt below.
                        System.out.println( "Exception:" + exception );
                        JOptionPane.showMessageDialog( PZ.application, exception );
                        service = null;
                    }
                }
                else
                {
                    System.out.println( "Service trouve ... Possibilites d'options avancees." );
                    // Here the request set is handed to the dialog, so the size and area the user
                    // picks land in attributes and later in attribute.
                    if( ( ! printJob.printDialog( attributes ) ) ) {
                        System.out.println( "Impression Annulee..." );
                        service = null;
                        return service;
                    }
                    service = printJob.getPrintService();
                    try
                    {
                        // A service the job rejects is shown to the user and cleared, which leads
                        // to the last attempt.
                        printJob.setPrintService( service );
                    }
                    catch( Exception exception ) {
                        System.out.println( "Exception:" + exception );
                        JOptionPane.showMessageDialog( PZ.application, exception );
                        service = null;
                    }
                }
            }
            // Last attempt, reached with no services found or after a failure above cleared
            // service.
            if( service == null ) {
                System.out.println( "Aucun service trouve ... Tentative du 3ieme type... Aurons-nous de la chance?..." );
                try {
                    if( ( ! printJob.printDialog() ) ) {
                        System.out.println( "Impression Annulee..." );
                        service = null;
                        return service;
                    }
                    service = printJob.getPrintService();
                    if( service == null )
                    {
                        System.out.println( "Pas de service d'impression disponible... Abandon..." );
                        return service;
                    }
                    System.out.println( "Service d'impression disponible " + service.getName() );
                    System.out.println( "setPrintService..." );
                    try
                    {
                        // Unlike the earlier paths, a rejection here keeps service, so the method
                        // still returns it.
                        printJob.setPrintService( service );
                    }
                    catch( Exception ex)
                    {
                        System.out.println( "Exception sur setPrintService..." );
                        ex.printStackTrace();
                        System.out.println( "Preserver le service en depit du probleme..." );
                    }
                    // The set copied here is the one built at the start, unless an earlier
                    // attribute dialog changed it; the no-argument dialog leaves it alone.
                    attribute = attributes.toArray();
                    System.out.println( "Attributes:" );
                    for( int i = 0; i < attribute.length; i++ ) {
                        Attribute item = attribute[i];
                        System.out.println( "   " + item.getName() + " = " + item.toString() + "[" + item.getClass().getName() + "]" );
                    }
                }
                catch( Exception exception ) {
                    // Any other failure in this attempt makes the method return null.
                    exception.printStackTrace();
                    JOptionPane.showMessageDialog( PZ.application, exception );
                    service = null;
                    System.out.println( "Service d'impression non preserve... Abandon..." );
                }
            }
            else {
                System.out.println( "Print to:" + service.getName() );
                // Service came from an earlier attempt; the set is copied as that dialog left it.
                attribute = attributes.toArray();
                System.out.println( "Attributes:" );
                for( int i = 0; i < attribute.length; i++ ) {
                    Attribute item = attribute[i];
                    System.out.println( "   " + item.getName() + " = " + item.toString() + "[" + item.getClass().getName() + "]" );
                }
            }
        }
        else
        {
            // command printing: the job itself acts as the service
            service = (PrintService)printJob;
        }
        return service;
    }
};
