package jalralio.secaja;

import jalralio.smodulos.jpa.Caja;

/**
 * Cajas del sistema
 */
public class PCajas {
    //caja en uso, la asigna el inicio del programa
    public static Caja cajaSel;
}
