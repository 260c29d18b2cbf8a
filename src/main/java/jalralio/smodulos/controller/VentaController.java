/*
 * Pages through sales filtered by document type, search text, date range, currency and
 * not-invoiced status, and loads one sale's line items with their taxes. Every filter setter fires
 * its property change, returns to page 1 and reruns actualizarResultados. That method builds one
 * JPQL tail shared by a count query and a page query; the count sets paginas and clamps pagina,
 * and the page's sales, wrapped as VentaGeneral, replace the contents of the observable list. PGUP
 * and PGDN action commands move one page at a time, and each query opens its own EntityManager and
 * closes it in finally.
 */
package jalralio.smodulos.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.jdesktop.observablecollections.ObservableCollections;

import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.smodulos.jpa.Venta;

/**
 * Controlador de las ventas: su detalle y la búsqueda por páginas
 * de las ventas que se pueden facturar
 */
public class VentaController extends ControladorBase<Venta> implements ActionListener {
    //ventas por página
    public static final int TAMANO_PAGINA=20;
    //documentos que se listan
    private static final List<String> DOCUMENTOS=Arrays.asList("Ticket", "Nota de Venta", "Remisión");

    //tipo de documento en plural ("Tickets", "Notas de Venta", "Remisiones"); null: todos
    private String tipo;
    public static final String PROP_TIPO="tipo";
    //folio o parte del nombre del cliente
    private String busqueda;
    public static final String PROP_BUSQUEDA="busqueda";
    private Date fechaIni;
    public static final String PROP_FECHAINI="fechaIni";
    private Date fechaFin;
    public static final String PROP_FECHAFIN="fechaFin";
    //abreviatura de la moneda; null: todas
    private String monAbr;
    public static final String PROP_MONABR="monAbr";
    //true: solo las ventas sin factura y no canceladas
    private boolean nofact;
    public static final String PROP_NOFACT="nofact";
    //ventas de la página actual; siempre la misma lista observable, así la tabla ve
    //cada página nueva aunque sus ventas sean iguales a las de antes
    private final List<VentaGeneral> listaElementos=ObservableCollections.observableList(new ArrayList<VentaGeneral>());
    public static final String PROP_LISTAELEMENTOS="listaElementos";
    private int pagina=1;
    public static final String PROP_PAGINA="pagina";
    private int paginas=1;
    public static final String PROP_PAGINAS="paginas";

    public VentaController() {
        super(Venta.class);
    }

    /**
     * @param v
     * @return los renglones de la venta leídos de la base de datos, con sus impuestos
     */
    public List<DetalleV> obtenerDetalle(Venta v) {
        EntityManager em=getEntityManager();
        try {
            // The fetch join returns one row per tax of a line, so DISTINCT collapses them back to
            // one DetalleV each. LEFT keeps lines that have no taxes.
            return em.createQuery("SELECT DISTINCT d FROM DetalleV d LEFT JOIN FETCH d.detalleVImpuestoList WHERE d.detalleVPK.venId = :venId ORDER BY d.orden", DetalleV.class)
                    .setParameter("venId", v.getVenId()).getResultList();
        } finally {
            em.close();
        }
    }

    /**
     * Busca las ventas de la página actual con los filtros
     */
    public void actualizarResultados() {
        // The count and the page query share this tail, so the page count always matches the rows
        // that are paged.
        StringBuilder sb=new StringBuilder(" FROM Venta v LEFT JOIN v.cliente c WHERE v.documento IN :docs");
        Map<String, Object> par=new HashMap<String, Object>();
        // tipo holds the plural label; documento turns it into the singular value stored in
        // v.documento, and any unknown label becomes Ticket.
        par.put("docs", tipo==null?DOCUMENTOS:Arrays.asList(documento(tipo)));
        String b=busqueda==null?"":busqueda.trim();
        if(!b.isEmpty()){
            sb.append(" AND (LOWER(c.nombre) LIKE :nombre");
            par.put("nombre", "%"+b.toLowerCase()+"%");
            // The folio alternative is added only for 1 to 18 digits, which always fit in a long,
            // so Long.valueOf cannot fail. For example, "15" matches client names containing 15 or
            // folio 15.
            if(b.matches("\\d{1,18}")){
                sb.append(" OR v.folio = :folio");
                par.put("folio", Long.valueOf(b));
            }
            sb.append(")");
        }
        if(fechaIni!=null){
            sb.append(" AND v.fecha >= :ini");
            // Truncating to midnight makes the whole start day count, whatever time the picker
            // set.
            par.put("ini", inicioDelDia(fechaIni, 0));
        }
        if(fechaFin!=null){
            sb.append(" AND v.fecha < :fin");
            // The upper bound is the next day's midnight and is exclusive. For example, fechaFin
            // 10 March 15:30 gives fin 11 March 00:00, so every sale of 10 March is included.
            par.put("fin", inicioDelDia(fechaFin, 1));
        }
        if(monAbr!=null){
            sb.append(" AND v.moneda.abr = :mon");
            par.put("mon", monAbr);
        }
        if(nofact){
            // Keeps only sales whose status is not -1 and that have no entry in any of the three
            // invoice lists.
            sb.append(" AND v.status <> -1 AND v.facturaList IS EMPTY AND v.facturacbbList IS EMPTY AND v.facturacfdiList IS EMPTY");
        }
        EntityManager em=getEntityManager();
        try {
            TypedQuery<Long> qc=em.createQuery("SELECT COUNT(v)"+sb, Long.class);
            TypedQuery<Venta> q=em.createQuery("SELECT v"+sb+" ORDER BY v.fecha DESC, v.folio DESC", Venta.class);
            for(Map.Entry<String, Object> e:par.entrySet()){
                qc.setParameter(e.getKey(), e.getValue());
                q.setParameter(e.getKey(), e.getValue());
            }
            long total=qc.getSingleResult();
            // This is ceiling division. For example, 41 sales give (41+19)/20 = 3 pages, and 0
            // sales give 0, which max raises to 1, so pagina never drops below 1.
            setPaginas(Math.max(1, (int)((total+TAMANO_PAGINA-1)/TAMANO_PAGINA)));
            // A narrower filter can leave the current page past the end; it is moved to the last
            // page before the offset is computed.
            if(pagina>paginas){
                setPagina(paginas);
            }
            List<VentaGeneral> l=new ArrayList<VentaGeneral>();
            // Page 3 starts at row (3-1)*20 = 40 and reads at most 20 rows.
            for(Venta v:q.setFirstResult((pagina-1)*TAMANO_PAGINA).setMaxResults(TAMANO_PAGINA).getResultList()){
                l.add(new VentaGeneral(v));
            }
            setListaElementos(l);
        } finally {
            em.close();
        }
    }

    /**
     * PGUP: página anterior; PGDN: página siguiente
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The guards keep pagina within 1..paginas, so presses at either end do nothing and run no
        // query.
        if("PGUP".equals(e.getActionCommand()) && pagina>1){
            setPagina(pagina-1);
            actualizarResultados();
        }else if("PGDN".equals(e.getActionCommand()) && pagina<paginas){
            setPagina(pagina+1);
            actualizarResultados();
        }
    }

    //documento de la venta que corresponde al tipo en plural
    private static String documento(String tipo) {
        switch(tipo){
            case "Notas de Venta":
                return "Nota de Venta";
            case "Remisiones":
                return "Remisión";
            default:
                return "Ticket";
        }
    }

    //inicio del día de la fecha más los días indicados
    private static Date inicioDelDia(Date fecha, int dias) {
        Calendar c=Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The day shift happens after the time is cleared and uses the default time zone and
        // calendar.
        c.add(Calendar.DATE, dias);
        return c.getTime();
    }

    //un filtro cambiado regresa a la primera página y repite la búsqueda
    private void filtroCambiado(String propiedad, Object anterior, Object nuevo) {
        // The filter's own event fires before the page and list events that setPagina and
        // actualizarResultados produce.
        propertyChangeSupport.firePropertyChange(propiedad, anterior, nuevo);
        setPagina(1);
        actualizarResultados();
    }

    public String getTipo() {return tipo;}
    public void setTipo(String tipo) {
        String oldTipo=this.tipo;
        this.tipo=tipo;
        filtroCambiado(PROP_TIPO, oldTipo, tipo);
    }

    public String getBusqueda() {return busqueda;}
    public void setBusqueda(String busqueda) {
        String oldBusqueda=this.busqueda;
        this.busqueda=busqueda;
        filtroCambiado(PROP_BUSQUEDA, oldBusqueda, busqueda);
    }

    public Date getFechaIni() {return fechaIni;}
    public void setFechaIni(Date fechaIni) {
        Date oldFechaIni=this.fechaIni;
        this.fechaIni=fechaIni;
        filtroCambiado(PROP_FECHAINI, oldFechaIni, fechaIni);
    }

    public Date getFechaFin() {return fechaFin;}
    public void setFechaFin(Date fechaFin) {
        Date oldFechaFin=this.fechaFin;
        this.fechaFin=fechaFin;
        filtroCambiado(PROP_FECHAFIN, oldFechaFin, fechaFin);
    }

    public String getMonAbr() {return monAbr;}
    public void setMonAbr(String monAbr) {
        String oldMonAbr=this.monAbr;
        this.monAbr=monAbr;
        filtroCambiado(PROP_MONABR, oldMonAbr, monAbr);
    }

    public void setNofact(boolean nofact) {
        boolean oldNofact=this.nofact;
        this.nofact=nofact;
        filtroCambiado(PROP_NOFACT, oldNofact, nofact);
    }

    public List<VentaGeneral> getListaElementos() {return listaElementos;}
    private void setListaElementos(List<VentaGeneral> lista) {
        // The list is refilled in place because getListaElementos hands out this same instance.
        // The old value is null so that PropertyChangeSupport does not suppress the event as an
        // equal-value change.
        listaElementos.clear();
        listaElementos.addAll(lista);
        propertyChangeSupport.firePropertyChange(PROP_LISTAELEMENTOS, null, listaElementos);
    }

    public int getPagina() {return pagina;}
    private void setPagina(int pagina) {
        int oldPagina=this.pagina;
        // Called on every filter change, even when pagina is already 1; an event with equal old
        // and new values is simply not delivered.
        this.pagina=pagina;
        propertyChangeSupport.firePropertyChange(PROP_PAGINA, oldPagina, pagina);
    }

    public int getPaginas() {return paginas;}
    private void setPaginas(int paginas) {
        int oldPaginas=this.paginas;
        this.paginas=paginas;
        propertyChangeSupport.firePropertyChange(PROP_PAGINAS, oldPaginas, paginas);
    }
}
