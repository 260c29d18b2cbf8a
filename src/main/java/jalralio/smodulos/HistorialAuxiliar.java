package jalralio.smodulos;

import jalralio.smodulos.controller.HistorialController;

/**
 * Da acceso al historial de movimientos y al usuario que los hace
 */
public class HistorialAuxiliar {
    public static HistorialController historialController=new HistorialController();
    private static String usuario;

    public static String getUsuario() {return usuario;}
    public static void setUsuario(String usuario) {HistorialAuxiliar.usuario=usuario;}
}
