package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Empresa;

/**
 * Controlador de la empresa que factura
 */
public class EmpresaController extends ControladorBase<Empresa> {

    public EmpresaController() {
        super(Empresa.class);
    }
}
