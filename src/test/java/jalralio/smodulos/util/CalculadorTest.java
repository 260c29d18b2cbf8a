/*
 * Checks Calculador's price arithmetic on 100 with IVA 16%, IEPS 8% and a 10% ISR withholding. It
 * works in both directions: adding taxes to a net price and removing them from a gross one,
 * rounded to the decimals passed as the last argument.
 */
package jalralio.smodulos.util;

import static org.junit.Assert.assertEquals;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import jalralio.smodulos.jpa.Impuesto;
import org.junit.Test;

public class CalculadorTest {

    private final Calculador calc = new Calculador();
    /**
     * The fourth argument is false only for the withholding, and the expected 106.00 = 100 + 16 −
     * 10 shows that such a tax is subtracted.
     */
    private final Impuesto iva = new Impuesto(1, "IVA 16%", new BigDecimal("16"), true, 1, true);
    private final Impuesto ieps = new Impuesto(2, "IEPS", new BigDecimal("8"), true, 2, true);
    private final Impuesto retIsr = new Impuesto(3, "RET ISR", new BigDecimal("10"), false, 3, true);
    private final BigDecimal cien = new BigDecimal("100");

    @Test
    public void testIvaYRetencion() {
        List<Impuesto> imps = Arrays.asList(iva);
        assertEquals(new BigDecimal("116.00"), calc.calcularPrecioConImpuestos(cien, imps, false, null, 2));
        assertEquals(new BigDecimal("100.00"), calc.calcularPrecioSinImpuestos(new BigDecimal("116"), imps, false, null, 2));
        // 123.45 × 0.16 = 19.752, which comes out as 19.75.
        assertEquals(new BigDecimal("19.75"), calc.calcularImpuestoSin(new BigDecimal("123.45"), iva));
        // A null tax list leaves the price as it is, at 2 decimals.
        assertEquals(new BigDecimal("100.00"), calc.calcularPrecioConImpuestos(cien, null, false, null, 2));

        List<Impuesto> conRet = Arrays.asList(iva, retIsr);
        assertEquals(new BigDecimal("106.00"), calc.calcularPrecioConImpuestos(cien, conRet, false, null, 2));
        assertEquals(new BigDecimal("100.00"), calc.calcularPrecioSinImpuestos(new BigDecimal("106"), conRet, false, null, 2));
    }

    @Test
    public void testIeps() {
        List<Impuesto> imps = Arrays.asList(iva, ieps);
        //IEPS por porcentaje: el IVA se cobra sobre el importe más el IEPS
        assertEquals(new BigDecimal("125.28"), calc.calcularPrecioConImpuestos(cien, imps, false, null, 2));
        assertEquals(new BigDecimal("100.00"), calc.calcularPrecioSinImpuestos(new BigDecimal("125.28"), imps, false, null, 2));
        assertEquals(new BigDecimal("108.00"), calc.calcularSubtotalDeIVA(cien, imps, false, null, 2));
        //IEPS por cuota: ya viene dentro del precio
        assertEquals(new BigDecimal("116.00"), calc.calcularPrecioConImpuestos(cien, imps, true, new BigDecimal("3.5"), 2));
        assertEquals(new BigDecimal("100.00"), calc.calcularSubtotalDeIVA(cien, imps, true, new BigDecimal("3.5"), 2));
    }
}
