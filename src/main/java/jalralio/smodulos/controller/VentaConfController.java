package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.VentaConf;

/**
 * Controlador de la configuración de las ventas
 */
public class VentaConfController extends ControladorBase<VentaConf> {

    public VentaConfController() {
        super(VentaConf.class);
    }
}
