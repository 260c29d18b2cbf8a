package jalralio.smodulos.util;

import java.util.Arrays;
import java.util.List;

/**
 * Valores fijos que usan los combos del sistema
 */
public class Propiedades {
    public static final Propiedades properties=new Propiedades();

    //documentos que se pueden facturar, en plural
    private final List<String> listaDocumentosPlurFac=Arrays.asList("Tickets", "Notas de Venta", "Remisiones");

    private Propiedades() {
    }

    public List<String> getListaDocumentosPlurFac() {return listaDocumentosPlurFac;}
}
