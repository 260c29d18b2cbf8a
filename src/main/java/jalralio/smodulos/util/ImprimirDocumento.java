package jalralio.smodulos.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import javax.print.PrintService;

import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Factura;
import jalralio.smodulos.jpa.FacturaImp;
import jalralio.smodulos.jpa.Formato;
import jalralio.smodulos.jpa.VentaConf;
import jalralio.smodulos.print.Impresora;
import jalralio.sutil.converter.MonedaConverter;

/**
 * Documento impreso de una factura: empresa, título y folio, fecha, cliente,
 * detalles (si se piden), subtotal, impuestos, total, importe con letra y usuario.
 * Los detalles que no caben pasan a las hojas siguientes; el encabezado se repite
 * en cada hoja y los totales van en la última.
 */
public class ImprimirDocumento implements Printable {
    private static final Font FUENTE = new Font("SansSerif", Font.PLAIN, 9);
    //posiciones de las columnas como fracción del ancho imprimible
    private static final double DESCRIPCION = 0.12;
    private static final double PRECIO = 0.80;

    private final Factura factura;
    private final Empresa empresa;
    private final Cliente cliente;
    private final String titulo;
    private final boolean imprimirDetalle;
    private final String usuario;
    private final List<DetalleV> lDet;
    //la factura es en una moneda distinta a la nacional: se usan los importes mon*
    private final boolean otraMoneda;
    private final MonedaConverter moneda;
    private final DecimalFormat numero = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    private final DecimalFormat cantidad = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.US));

    public ImprimirDocumento(Factura f, Formato formato, Impresora impresora, Empresa empresa, Cliente cliente, VentaConf ventaConf, String titulo, boolean imprimirDetalle, String usuario, List<DetalleV> lDet) {
        this.factura = f;
        this.empresa = empresa;
        this.cliente = cliente;
        this.titulo = titulo;
        this.imprimirDetalle = imprimirDetalle;
        this.usuario = usuario;
        this.lDet = lDet;
        this.otraMoneda = f.getMoneda().getMonId() != 1;
        this.moneda = new MonedaConverter(f.getMoneda().getCaracter(), f.getMoneda().getAbr());
    }

    /**
     * Envía el documento al servicio de impresión
     * @param service impresora
     * @param copias número de copias
     */
    public void imprimir(PrintService service, int copias) throws PrinterException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintService(service);
        job.setPrintable(this);
        job.setCopies(copias);
        job.print();
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        FontMetrics fm = g.getFontMetrics(FUENTE);
        double ancho = pf.getImageableWidth();
        List<String[]> enc = encabezado(fm, ancho);
        List<String[]> det = detalles(fm, ancho);
        List<String[]> tot = totales(fm, ancho);
        //renglones de detalle que caben en una hoja debajo del encabezado
        int cupo = (int) (pf.getImageableHeight() / fm.getHeight()) - enc.size();
        int hojas = Math.max(1, (det.size() + cupo - 1) / cupo);
        //si los totales no caben debajo de los últimos detalles van en otra hoja
        if (det.size() - (hojas - 1) * cupo + tot.size() > cupo) {
            hojas++;
        }
        if (pageIndex >= hojas) {
            return NO_SUCH_PAGE;
        }
        List<String[]> hoja = new ArrayList<String[]>(enc);
        hoja.addAll(det.subList(Math.min(pageIndex * cupo, det.size()), Math.min((pageIndex + 1) * cupo, det.size())));
        if (pageIndex == hojas - 1) {
            hoja.addAll(tot);
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(FUENTE);
        g2.setColor(Color.BLACK);
        double x = pf.getImageableX();
        float y = (float) pf.getImageableY() + fm.getAscent();
        for (String[] r : hoja) {
            if (r[0] != null) g2.drawString(r[0], (float) x, y);
            if (r[1] != null) g2.drawString(r[1], (float) (x + ancho * DESCRIPCION), y);
            if (r[2] != null) g2.drawString(r[2], (float) (x + ancho * PRECIO - fm.stringWidth(r[2])), y);
            if (r[3] != null) g2.drawString(r[3], (float) (x + ancho - fm.stringWidth(r[3])), y);
            y += fm.getHeight();
        }
        return PAGE_EXISTS;
    }

    /**
     * Empresa, título con folio y fecha, cliente y, si hay detalles, los títulos de sus columnas
     */
    private List<String[]> encabezado(FontMetrics fm, double ancho) {
        List<String[]> r = new ArrayList<String[]>();
        agregar(r, "", empresa.getNombre(), fm, ancho);
        agregar(r, "RFC: ", empresa.getRfc(), fm, ancho);
        agregar(r, "", empresa.getDireccion(), fm, ancho);
        r.add(new String[4]);
        r.add(new String[]{titulo + " " + factura.getFolio(), null, null, "Fecha: " + new SimpleDateFormat("dd/MM/yyyy").format(factura.getFecha())});
        r.add(new String[4]);
        agregar(r, "Cliente: ", cliente.getNombre(), fm, ancho);
        agregar(r, "RFC: ", cliente.getRfc(), fm, ancho);
        agregar(r, "Dirección: ", cliente.getDireccion(), fm, ancho);
        r.add(new String[4]);
        if (imprimirDetalle) {
            r.add(new String[]{"Cantidad", "Descripción", "Precio U.", "Importe"});
        }
        return r;
    }

    /**
     * Un renglón por detalle; la descripción larga sigue en los renglones siguientes
     */
    private List<String[]> detalles(FontMetrics fm, double ancho) {
        List<String[]> r = new ArrayList<String[]>();
        if (imprimirDetalle) {
            for (DetalleV dv : lDet) {
                BigDecimal precio = otraMoneda ? dv.getMonPrecioCon() : dv.getPrecioCon();
                BigDecimal importe = otraMoneda ? dv.getMonImporteCon() : dv.getImporteCon();
                List<String> desc = partir(dv.getDescripcion(), fm, ancho * (PRECIO - DESCRIPCION) - fm.stringWidth("0,000,000.00 "));
                r.add(new String[]{cantidad.format(dv.getCantidad()), desc.get(0), numero.format(precio), numero.format(importe)});
                for (String d : desc.subList(1, desc.size())) {
                    r.add(new String[]{null, d, null, null});
                }
            }
        }
        return r;
    }

    /**
     * Subtotal, impuestos con total distinto de cero (las retenciones se restan), total,
     * importe con letra, comentario y usuario
     */
    private List<String[]> totales(FontMetrics fm, double ancho) {
        List<String[]> r = new ArrayList<String[]>();
        r.add(new String[4]);
        r.add(new String[]{null, null, "Subtotal:", moneda.convertForward(otraMoneda ? factura.getMonSubtotal() : factura.getSubtotal())});
        List<FacturaImp> lImp = new ArrayList<FacturaImp>(factura.getFacturaImpList());
        lImp.sort(Comparator.comparingInt(fi -> fi.getImpuesto().getOrden()));
        for (FacturaImp fi : lImp) {
            BigDecimal t = otraMoneda ? fi.getMonTotal() : fi.getTotal();
            if (t.compareTo(BigDecimal.ZERO) != 0) {
                String nom = fi.getImpuesto().getNombre() + " " + fi.getImpuesto().getImpuesto().stripTrailingZeros().toPlainString() + "%:";
                if (fi.getTras()) {
                    r.add(new String[]{null, null, nom, moneda.convertForward(t)});
                } else {
                    r.add(new String[]{null, null, "Retención " + nom, "-" + moneda.convertForward(t)});
                }
            }
        }
        r.add(new String[]{null, null, "Total:", moneda.convertForward(otraMoneda ? factura.getMonTotal() : factura.getTotal())});
        r.add(new String[4]);
        agregar(r, "", otraMoneda ? factura.getMonLetra() : factura.getLetra(), fm, ancho);
        if (factura.getComentario() != null && !factura.getComentario().isEmpty()) {
            agregar(r, "Comentario: ", factura.getComentario(), fm, ancho);
        }
        agregar(r, "Usuario: ", usuario, fm, ancho);
        return r;
    }

    /**
     * Agrega la etiqueta y el texto en tantos renglones como necesite a todo lo ancho
     */
    private void agregar(List<String[]> r, String etiqueta, String texto, FontMetrics fm, double ancho) {
        for (String s : partir(etiqueta + Objects.toString(texto, ""), fm, ancho)) {
            r.add(new String[]{s, null, null, null});
        }
    }

    /**
     * Parte el texto por palabras en líneas que no pasan del ancho; al menos una línea
     */
    private List<String> partir(String texto, FontMetrics fm, double ancho) {
        List<String> lineas = new ArrayList<String>();
        String linea = "";
        for (String p : Objects.toString(texto, "").trim().split("\\s+")) {
            String prueba = linea.isEmpty() ? p : linea + " " + p;
            if (!linea.isEmpty() && fm.stringWidth(prueba) > ancho) {
                lineas.add(linea);
                linea = p;
            } else {
                linea = prueba;
            }
        }
        lineas.add(linea);
        return lineas;
    }
}
