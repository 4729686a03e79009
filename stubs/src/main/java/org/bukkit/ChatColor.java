// Stand-in for the Bukkit API: the colour codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    /** Turns altChar plus a colour or format code into '§' plus that code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            char code = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == altChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
                chars[i] = '§';
                chars[i + 1] = code;
            }
        }
        return new String(chars);
    }
}
