package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Formato;

/**
 * Controlador de los formatos de impresión
 */
public class FormatoController extends ControladorBase<Formato> {

    public FormatoController() {
        super(Formato.class);
    }
}
