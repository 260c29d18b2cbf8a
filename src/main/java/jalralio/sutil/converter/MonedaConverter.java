/*
 * Formats a BigDecimal as the symbol, a space, the amount with comma grouping and two decimals,
 * and an optional trailing abbreviation. It parses such text back by dropping the abbreviation and
 * every character but digits, dot and minus.
 */
package jalralio.sutil.converter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import org.jdesktop.beansbinding.Converter;

/**
 * Convierte un BigDecimal a texto de moneda ("$ 1,234.56") y de regreso.
 */
public class MonedaConverter extends Converter<BigDecimal, String> {

    private final String caracter;
    private final String abr;

    public MonedaConverter() {
        this("$", null);
    }

    public MonedaConverter(String caracter, String abr) {
        this.caracter = caracter;
        this.abr = abr;
    }

    @Override
    public String convertForward(BigDecimal value) {
        // Locale.US fixes comma grouping and a dot decimal, the only separator convertReverse
        // keeps; 1234.5 with the defaults gives "$ 1,234.50".
        DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
        String texto = caracter + " " + formato.format(value);
        if (abr != null && !abr.isEmpty()) {
            texto += " " + abr;
        }
        return texto;
    }

    @Override
    public BigDecimal convertReverse(String value) {
        String numero = (abr != null && !abr.isEmpty()) ? value.replace(abr, "") : value;
        numero = numero.replaceAll("[^0-9.\\-]", "");
        // Text with no digits left, such as "$", gives null instead of a number.
        return numero.isEmpty() ? null : new BigDecimal(numero);
    }
}
