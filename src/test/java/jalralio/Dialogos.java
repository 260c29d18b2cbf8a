/*
 * Answers modal dialogs from a background thread, so a test can open them on the event thread and
 * then join. For each expected text the thread finds the dialog showing that button, records its
 * message and clicks the button.
 */
package jalralio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Contesta los diálogos modales que abre el código probado
 */
public class Dialogos {
    /**
     * Synchronized because the answering thread appends while the test thread clears and reads it.
     */
    public static final List<String> mensajes=Collections.synchronizedList(new ArrayList<String>());

    /**
     * Por cada texto espera el siguiente diálogo visible, guarda su mensaje
     * (o su título) y presiona el botón con ese texto
     */
    public static Thread responder(String... botones) {
        // Dialogs already answered; one still closing stays here so the next text is not matched
        // against it.
        List<JDialog> vistos=new ArrayList<>();
        Thread t=new Thread(()->{
            for(String boton:botones){
                JDialog d=null;
                // Polls up to 200 times every 50 ms, about ten seconds; if several dialogs match,
                // the last in Window.getWindows() order wins.
                for(int i=0;i<200 && d==null;i++){
                    for(Window w:Window.getWindows()){
                        if(w instanceof JDialog && w.isShowing() && !vistos.contains(w) && buscar(w, boton)!=null){
                            d=(JDialog)w;
                        }
                    }
                    if(d==null){
                        try{Thread.sleep(50);}catch(InterruptedException e){return;}
                    }
                }
                // A missing dialog records "SIN DIALOGO" and ends the thread, leaving the
                // remaining texts unanswered.
                if(d==null){
                    mensajes.add("SIN DIALOGO");
                    return;
                }
                JOptionPane op=(JOptionPane)buscar(d, null);
                mensajes.add(op!=null?String.valueOf(op.getMessage()):d.getTitle());
                AbstractButton b=(AbstractButton)buscar(d, boton);
                vistos.add(d);
                try{
                    // The click runs on the event thread, and the pause gives the dialog time to
                    // close before it is checked.
                    SwingUtilities.invokeAndWait(b::doClick);
                    Thread.sleep(100);
                }catch(Exception e){
                    throw new RuntimeException(e);
                }
                // Removes the dialog only once hidden; when it still shows, removing null changes
                // nothing.
                vistos.remove(d.isShowing()?null:d);
            }
        });
        t.start();
        return t;
    }

    /** el botón con ese texto, o el JOptionPane si el texto es null */
    private static Component buscar(Container c, String boton) {
        for(Component h:c.getComponents()){
            if(boton==null?h instanceof JOptionPane:h instanceof AbstractButton && boton.equals(((AbstractButton)h).getText()) && h.isShowing()){
                return h;
            }
            if(h instanceof Container){
                Component r=buscar((Container)h, boton);
                if(r!=null){
                    return r;
                }
            }
        }
        return null;
    }
}
