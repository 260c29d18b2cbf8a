/*
 * Starts the application. It opens the persistence unit, adds the base records to an empty
 * database, fills shared static state (audit user, cash register, invoice printer), and then shows
 * the invoicing panel with a toolbar of its actions. The order matters: RegistrosBase.crear runs
 * before Caja and Formato are looked up, so a new database already has those rows. shutdown closes
 * the factory that every controller was given.
 */
package jalralio.sefacturar;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jdesktop.application.ApplicationActionMap;
import org.jdesktop.application.SingleFrameApplication;

import jalralio.secaja.PCajas;
import jalralio.seimpresoras.PImpresoras;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Caja;
import jalralio.smodulos.jpa.Formato;
import jalralio.smodulos.print.Impresora;

/**
 * Inicio del programa: abre la base de datos y muestra el panel de facturación
 * con la barra de sus acciones
 */
public class SEFacturarApp extends SingleFrameApplication {
    private EntityManagerFactory emf;
    private PFacturar pFacturar;

    @Override
    protected void startup() {
        //la base de datos se puede cambiar con propiedades del sistema
        Map<String, String> p=new HashMap<>();
        // Only the JDBC keys set as system properties go into the map. Keys left out keep the
        // values from the unit's own configuration.
        for(String k:new String[]{"javax.persistence.jdbc.url", "javax.persistence.jdbc.user", "javax.persistence.jdbc.password"}){
            if(System.getProperty(k)!=null){
                p.put(k, System.getProperty(k));
            }
        }
        emf=Persistence.createEntityManagerFactory("SEFacturarPU", p);
        try{
            RegistrosBase.crear(emf);
        }catch(IOException e){
            // startup cannot throw checked exceptions, so a failure to read the seed icon ends
            // startup as an unchecked error.
            throw new UncheckedIOException(e);
        }
        HistorialAuxiliar.historialController.setEntityManagerFactory(emf);
        HistorialAuxiliar.setUsuario(System.getProperty("user.name"));
        EntityManager em=emf.createEntityManager();
        PCajas.cajaSel=em.find(Caja.class, 1);
        //la factura se imprime en la impresora predeterminada del equipo, si la hay
        PrintService ps=PrintServiceLookup.lookupDefaultPrintService();
        // The second argument tells whether a default print service was found. ps may be null when
        // the machine has no printer.
        PImpresoras.factura=new Impresora(em.find(Formato.class, 1), ps!=null, true, false, ps, 1);
        em.close();

        pFacturar=new PFacturar();
        pFacturar.initEntityManagerFactory(emf);
        JToolBar tb=new JToolBar();
        tb.setFloatable(false);
        ApplicationActionMap am=getContext().getActionMap(pFacturar);
        // Each name must be an action in PFacturar's action map, and the buttons appear in the
        // order of this array.
        for(String a:new String[]{"buscar", "periodo", "cliente", "remover", "facturar", "folio"}){
            tb.add(am.get(a));
        }
        JPanel c=new JPanel(new BorderLayout());
        c.add(tb, BorderLayout.NORTH);
        c.add(pFacturar, BorderLayout.CENTER);
        getMainFrame().setTitle("SE Facturar");
        show(c);
    }

    @Override
    protected void shutdown() {
        super.shutdown();
        // The factory is closed after the framework's own shutdown steps.
        emf.close();
    }

    public static void main(String[] args) {
        launch(SEFacturarApp.class, args);
    }
}
