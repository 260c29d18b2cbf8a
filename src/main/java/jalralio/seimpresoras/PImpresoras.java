package jalralio.seimpresoras;

import jalralio.smodulos.print.Impresora;

/**
 * Impresoras de los documentos del sistema
 */
public class PImpresoras {
    //impresión de las facturas; el inicio del programa le asigna la impresora del equipo
    public static Impresora factura=new Impresora(null, false, true, false, null, 1);
}
