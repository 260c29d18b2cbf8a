/*
 * Table cell renderer that, when its type is 1, shows Date values as day/month/year text. Any
 * other type or value goes unchanged to the default renderer.
 */
package jalralio.sutil.renderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer para celdas de tabla. Tipo 1: fechas en formato dd/MM/yyyy.
 */
public class JalralioCellRenderer extends DefaultTableCellRenderer {

    private final int tipo;
    private final SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");

    public JalralioCellRenderer(int tipo) {
        this.tipo = tipo;
    }

    @Override
    protected void setValue(Object value) {
        // Values that are not Date, including null, keep the default text even when tipo is 1.
        if (tipo == 1 && value instanceof Date) {
            super.setValue(formatoFecha.format((Date) value));
        } else {
            super.setValue(value);
        }
    }
}
