/*
 * Checks Moneda.monedaEnLetra, which writes an amount in Spanish words between parentheses, with
 * the singular or plural unit name, the cents as two digits over 100 and the currency code. The
 * cases cover the irregular forms: UN and VEINTIUN before the unit, CIEN versus CIENTO, MIL
 * without UN, and DE after round millions.
 */
package jalralio.sutil;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class MonedaTest {

    private String letra(String cantidad) {
        return Moneda.monedaEnLetra(cantidad, "PESO", "PESOS", "MN");
    }

    @Test
    public void testUnidadesDecenasCentenas() {
        assertEquals("(CERO PESOS 25/100 MN)", letra("0.25"));
        // Exactly 1 takes the singular name.
        assertEquals("(UN PESO 00/100 MN)", letra("1.00"));
        assertEquals("(SIETE PESOS 00/100 MN)", letra("7"));
        assertEquals("(QUINCE PESOS 00/100 MN)", letra("15"));
        assertEquals("(DIECISEIS PESOS 00/100 MN)", letra("16"));
        assertEquals("(VEINTE PESOS 00/100 MN)", letra("20"));
        assertEquals("(VEINTIUN PESOS 00/100 MN)", letra("21"));
        assertEquals("(VEINTIDOS PESOS 00/100 MN)", letra("22"));
        assertEquals("(TREINTA Y UN PESOS 00/100 MN)", letra("31"));
        assertEquals("(CIEN PESOS 00/100 MN)", letra("100"));
        assertEquals("(CIENTO UN PESOS 00/100 MN)", letra("101"));
        assertEquals("(QUINIENTOS CINCUENTA PESOS 00/100 MN)", letra("550"));
        assertEquals("(NOVECIENTOS NOVENTA Y NUEVE PESOS 99/100 MN)", letra("999.99"));
        //centavos redondeados
        assertEquals("(DOS PESOS 35/100 MN)", letra("2.345"));
        // Rounding the cents up to 100 carries into the units, so 2.999 becomes TRES.
        assertEquals("(TRES PESOS 00/100 MN)", letra("2.999"));
        // Negative amounts get MENOS in front.
        assertEquals("(MENOS CINCO PESOS 50/100 MN)", letra("-5.5"));
    }

    @Test
    public void testMilesMillones() {
        assertEquals("(MIL DOSCIENTOS TREINTA Y CUATRO PESOS 50/100 MN)", letra("1234.5"));
        assertEquals("(DOS MIL PESOS 00/100 MN)", letra("2000"));
        assertEquals("(VEINTIUN MIL SETECIENTOS PESOS 00/100 MN)", letra("21700"));
        assertEquals("(CIEN MIL PESOS 00/100 MN)", letra("100000"));
        // DE appears only when nothing follows MILLON, as 3101001 shows.
        assertEquals("(UN MILLON DE PESOS 00/100 MN)", letra("1000000"));
        assertEquals("(DOS MILLONES DE PESOS 00/100 MN)", letra("2000000"));
        assertEquals("(TRES MILLONES CIENTO UN MIL UN PESOS 00/100 MN)", letra("3101001"));
        // 10^9 reads as a thousand millions.
        assertEquals("(MIL MILLONES DE PESOS 00/100 MN)", letra("1000000000"));
        // The largest amount tested, twelve nines, with dollar names.
        assertEquals("(NOVECIENTOS NOVENTA Y NUEVE MIL NOVECIENTOS NOVENTA Y NUEVE MILLONES "
                + "NOVECIENTOS NOVENTA Y NUEVE MIL NOVECIENTOS NOVENTA Y NUEVE DOLARES 00/100 USD)",
                Moneda.monedaEnLetra("999999999999", "DOLAR", "DOLARES", "USD"));
    }
}
