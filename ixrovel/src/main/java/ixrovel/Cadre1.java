/*
 * Builds the main spell-check window: a scrolling, word-wrapped text area with a Check button
 * along the bottom. The static dictionary load runs during construction, so it comes before any
 * click. Each click walks the text one mistake at a time, skips words found in the personal
 * dictionary file perso.mdic, selects each remaining mistake and opens a suggestion dialog. The
 * code that dialog returns decides whether to stop, replace, skip or learn the word. The personal
 * dictionary is then saved and a summary dialog shows the counts.
 */
package ixrovel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Caret;

public class Cadre1 extends JFrame {

    JPanel contentPane;
    BorderLayout borderLayout1 = new BorderLayout();
    JButton jButton1 = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();

    /**Construct the frame*/
    public Cadre1() {
        // Any exception from the setup is printed and swallowed, so the frame can still open with
        // only part of its components in place.
        try {
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public static void main(String[] args) {
        new Cadre1().setVisible(true);
    }

    /**Component initialization*/
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(borderLayout1);
        this.setSize(new Dimension(400, 300));
        this.setTitle("MySpellChecker");
        jButton1.setText("Check");
        jButton1.addActionListener(new Cadre1_jButton1_actionAdapter(this));
        jTextArea1.setText("Ceci est un test");
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        contentPane.add(jButton1, BorderLayout.SOUTH);
        contentPane.add(jScrollPane1, BorderLayout.CENTER);
        // The text area goes into the scroll pane's viewport, so long text scrolls while the
        // button stays at the bottom.
        jScrollPane1.getViewport().add(jTextArea1, null);

        //on charge le dico
        SpellChecker.loadDictionary("fr");
        
    }

    /**
     * Loops until findNextMistake returns null or the dialog returns code 0. Each pass searches
     * from startCheck, so each code has to move startCheck or change the text, or the same span
     * comes back again.
     */
    public void jButton1_actionPerformed(ActionEvent e) {
        SpellChecker scheck = new SpellChecker();
        PersonalDictionnary perso = new PersonalDictionnary();
        // A new dictionary is read from the file on every click and written back at the end, so
        // learned words carry over between clicks only through the file.
        perso.load("perso.mdic");
        int erreurs_cnt = 0;
        int corrections_cnt = 0;
        boolean repeat = true;
        int startCheck = 0;
        while (repeat) {
            // The text is read again on every pass because a replacement changes it and shifts the
            // later offsets.
            String text = jTextArea1.getText();
            Fault mis = scheck.findNextMistake(text, startCheck);
            if (mis != null) {
                if (perso.contains(mis.getWord())) {
                    // A word in the personal dictionary is stepped over and counted neither as a
                    // mistake nor as a correction.
                    startCheck = mis.getEndPos();
                    continue;
                }
                erreurs_cnt++;
                System.out.println("Mistake: [" + text.substring(mis.getStartPos(), mis.getEndPos()) + "]");
                // Selecting the span from start to end (end exclusive) highlights the flagged word
                // in the text area.
                jTextArea1.setSelectionStart(mis.getStartPos());
                jTextArea1.setSelectionEnd(mis.getEndPos());
                Caret caret = jTextArea1.getCaret();
                caret.setSelectionVisible(true);
                Vector res = scheck.getSimWordsVector(mis.getOriginal());
                SpellDialog sdial = SpellDialog.create(this, mis.getOriginal(), res);
                sdial.setVisible(true);
                switch (sdial.getFunction()) {
                    // Code 0 ends the loop at once, leaving the rest of the text unchecked.
                    case 0:
                        repeat = false;
                        break;
                    case 1:
                        jTextArea1.replaceSelection(sdial.getWord());
                        // On reprend l'analyse au début du mot corrigé
                        startCheck = mis.getStartPos();
                        // A correction is counted only when the replacement is made, so
                        // corrections can never exceed mistakes found.
                        corrections_cnt++;
                        break;
                    case 2:
                        caret.setSelectionVisible(false);
                        // Collapsing the selection to the end of the word clears the highlight,
                        // and checking goes on after the word.
                        jTextArea1.setSelectionStart(mis.getEndPos());
                        jTextArea1.setSelectionEnd(mis.getEndPos());
                        startCheck = mis.getEndPos();
                        break;
                    case 3:
                        caret.setSelectionVisible(false);
                        jTextArea1.setSelectionStart(mis.getEndPos());
                        jTextArea1.setSelectionEnd(mis.getEndPos());
                        // The flagged word itself is added, in the lower case the checker compares
                        // in; startCheck is not moved, so the next pass finds the same span and the
                        // personal-dictionary check skips it.
                        perso.add(mis.getWord());
                        break;
                    default:
                        break;
                }
            } else {
                // No further mistake from startCheck means the whole text is done.
                repeat = false;
            }
        }
        // The save also runs after an early stop, so words learned before stopping are kept.
        perso.save("perso.mdic");
        // The HTML report is, for example, "3 erreur(s) trouvée(s)" and "2 correction(s)
        // réalisée(s)" for 3 mistakes and 2 replacements, or the single "Aucune erreur" line when
        // none was found.
        String rapport = "<html><head><style>body {font-family:Default; font-size:10px;}</style></head><body>" + (erreurs_cnt == 0 ? "<p align=center>Aucune erreur trouvée...</p>" : "<p align=center>" + erreurs_cnt + " erreur(s) trouvée(s).</p>" + "<p align=center>" + corrections_cnt + " correction(s) réalisée(s).</p>") + "</body></html>";
        EndDialog.create(this, rapport).setVisible(true);
    }
}
