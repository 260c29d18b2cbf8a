/*
 * Holds the print settings for one document type: which Formato to use, whether to print on
 * creation, whether to include details and discounts, the target PrintService and the number of
 * copies. Every field is final and set by the single constructor, so changing a setting means
 * building a new Impresora.
 */
package jalralio.smodulos.print;

import javax.print.PrintService;

import jalralio.smodulos.jpa.Formato;

/**
 * Configuración de la impresión de un tipo de documento
 */
public class Impresora {
    private final Formato formato;
    //indica si el documento se imprime al crearlo
    private final boolean imprimir;
    private final boolean imprimirDetalle;
    private final boolean imprimirDescuento;
    private final PrintService printService;
    //número de copias
    private final int tantos;

    /**
     * tantos is not checked, so zero or a negative count is kept as given.
     */
    public Impresora(Formato formato, boolean imprimir, boolean imprimirDetalle, boolean imprimirDescuento, PrintService printService, int tantos) {
        this.formato = formato;
        this.imprimir = imprimir;
        this.imprimirDetalle = imprimirDetalle;
        this.imprimirDescuento = imprimirDescuento;
        this.printService = printService;
        this.tantos = tantos;
    }

    public Formato getFormato() {return formato;}
    public boolean isImprimir() {return imprimir;}
    public boolean isImprimirDetalle() {return imprimirDetalle;}
    public boolean isImprimirDescuento() {return imprimirDescuento;}
    public PrintService getPrintService() {return printService;}
    public int getTantos() {return tantos;}
}
