/*
 * Drives the plug-in end to end through the console-driven Server: each test builds one over a
 * temporary folder with the compiled classes in target/classes, captures everything it prints, and
 * plays console lines such as join, op, perm, click, tick, status, reload or "<name> /<command>".
 * Assertions then check the printed chat lines, shaped "[Name] text", and the files written under
 * plugins/AdminHelp. The api helper calls API's static methods by reflection, through the loader
 * that holds the plug-in's classes.
 */
package me.bar199.adminhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads AdminHelp afresh into a stand-in server in its own folder, with Steve and the operator Alex online. */
class AdminHelpTest {
    /**
     * The config's "&8[&cAdmin&eHelp&8]" with each & code turned into §;
     * ahreloadTakesAnEditedPrefix searches config.yml for the raw & form.
     */
    static final String PREFIX = "§8[§cAdmin§eHelp§8]";

    @TempDir
    Path dir;
    /**
     * Every message lands here, because CommandSender.sendMessage prints to the server's out,
     * which enable points at this stream.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    String banner;

    @BeforeEach
    void enable() throws Exception {
        // The Server constructor sets Bukkit.server, so the plug-in's static Bukkit calls reach
        // this instance; target/classes must already hold the compiled plug-in and its plugin.yml.
        server = new Server(dir.toFile(), new File("target/classes"));
        server.out = new PrintStream(out, true, StandardCharsets.UTF_8);
        server.load();
        // Kept before run resets the stream, so the enable message can still be checked later.
        banner = out.toString(StandardCharsets.UTF_8);
        // Alex is op, and in the Server a permission that plugin.yml gives no default falls back
        // to op, so Alex passes the staff checks that Steve fails.
        run("join Steve", "join Alex", "op Alex");
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        // Reset first, so each call returns only the output of its own lines.
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    String file(String name) throws IOException {
        return Files.readString(dir.resolve("plugins/AdminHelp/" + name));
    }

    @Test
    void enablesWithItsFilesCommandsAndListenersAndDisables() throws IOException {
        assertTrue(banner.contains("AdminHelp is now work!"));
        assertTrue(file("config.yml").contains("cooldown: 30"));
        assertEquals("", file("requests.yml"));
        // Six commands come from plugin.yml; each needs an executor set by onEnable, otherwise
        // dispatching it would end in an error line instead of a reply.
        assertEquals(6, server.commands.size());
        server.commands.values().forEach(command -> assertNotNull(command.executor));
        assertEquals(2, server.getPluginManager().listeners.size());
        server.unload();
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("AdminHelp is now shut down!"));
    }

    @Test
    void adminHelpListsStaffCommandsOnlyToStaff() {
        String player = run("Steve /adminhelp");
        assertTrue(player.contains("/Ahelp <MESSAGE>"));
        assertFalse(player.contains("/Ahreload"));
        assertTrue(run("Alex /adminhelp").contains("[Alex] §b•§c/Ahreload"));
    }

    @Test
    void ahelpStoresTheRequestAddsAPaperAndAlertsStaff() throws IOException {
        String said = run("Steve /ahelp Lost my ITEMS");
        assertTrue(said.contains("[Steve] " + PREFIX + "§e Your request has been sent to the staff"));
        assertTrue(said.contains("[Alex]    §cReason §eLost my ITEMS "));
        assertFalse(said.contains("/ahelp <message>"));
        String requests = file("requests.yml");
        // The request is stored under the player's UUID, lower-cased and with a space after each
        // word: "Lost my ITEMS" becomes 'lost my items '.
        assertTrue(requests.contains(server.getPlayer("Steve").getUniqueId() + ":\n    username: Steve\n    request:\n    - 'lost my items '\n    requesters:\n    - Steve"));
        // A status item line reads slot, material, display name and then lore, so slot 0 here is
        // Steve's paper carrying his request.
        assertTrue(run("Alex /requests", "status").contains("  0 PAPER Steve [§b§l§m--------------, §cRequest:, §elost my items ,"));
    }

    @Test
    void cooldownBlocksNewRequestsUntilItsSecondsHavePassed() throws IOException {
        run("Steve /ahelp lost");
        String said = run("Steve /ahelp again");
        // 30 is the cooldown from config.yml, and a refused request must not also print the usage
        // text.
        assertTrue(said.contains("You're on cooldown please wait §430§c more seconds."));
        assertFalse(said.contains("/ahelp <message>"));
        // 580 ticks are 29 seconds at 20 ticks a second, leaving 1 of the 30; the next 20 ticks
        // end the cooldown.
        assertTrue(run("tick 580", "Steve /ahelp again").contains("please wait §41§c"));
        assertTrue(run("tick 20", "Steve /ahelp again").contains("has been sent"));
        // Both requests stay in Steve's one list, in the order sent.
        assertTrue(file("requests.yml").contains("- 'lost '\n    - 'again '"));
    }

    @Test
    void alertsAndReasonsGoOnlyToStaffWithSeeOrOp() {
        String said = run("join Bob", "perm Bob ahelp.see", "join Carl", "Steve /ahelp lost");
        // Bob sees the alert through ahelp.see and Alex through op; Carl, with neither, gets
        // nothing, and neither does Steve, who sent the request.
        assertTrue(said.contains("[Alex]    §c§lNEW") && said.contains("[Bob]    §c§lNEW"));
        assertFalse(said.contains("[Carl]") || said.contains("[Steve]    §c§lNEW"));
        // Carl gains ahelp.use but still not ahelp.see, so he may handle the request but is not
        // shown its reason.
        String handled = run("perm Carl ahelp.use", "Carl /requests", "click Carl 0");
        assertTrue(handled.contains("[Carl] " + PREFIX + "§e You're handling §bSteve§e's request."));
        assertFalse(handled.contains("Reason"));
    }

    @Test
    void refusesTheConsoleAndPlayersWithoutThePermission() {
        for (String command : List.of("adminhelp", "ahelp lost", "asay hi", "ahreload", "requests", "amenu")) {
            // The console is refused before any permission check, for each of the six commands;
            // the trailing newline comes from println.
            assertEquals("You must be a player to use this command\n", run("console /" + command));
        }
        for (String command : List.of("asay hi", "ahreload", "requests", "amenu")) {
            // ahelp and adminhelp are left out because a plain player may use them.
            assertEquals("[Steve] " + PREFIX + " §cYou do not have permission to do that.\n", run("Steve /" + command));
        }
        // ahelp.asay alone is enough to broadcast; Alex receiving it proves the message went out.
        assertTrue(run("perm Steve ahelp.asay", "Steve /asay hi").contains("[Alex] "));
    }

    @Test
    void asksForTheMissingMessage() throws IOException {
        assertTrue(run("Steve /ahelp").contains("Please use format§e /Ahelp <message>"));
        // This usage reply carries no prefix, unlike the no-permission reply.
        assertEquals("[Alex] §cPlease use format§e /Asay <message>\n", run("Alex /asay"));
        assertEquals("", file("requests.yml"));
    }

    @Test
    void asayBroadcastsToEveryoneWithCodesRendered() {
        String said = run("Alex /asay &cServer restarts soon");
        // The &c typed by the player is rendered as §c, and the lines follow join order, because
        // the Server keeps online players in the order they joined.
        assertTrue(said.contains("[Steve] §8[§cBroadcast§8] §e§cServer restarts soon \n[Alex] §8[§cBroadcast§8] §e§cServer restarts soon "));
    }

    @Test
    void ahreloadTakesAnEditedPrefix() throws IOException {
        // The prefix is changed on disk only, so the new text can reach the replies only through
        // the reload.
        Files.writeString(dir.resolve("plugins/AdminHelp/config.yml"), file("config.yml").replace("&8[&cAdmin&eHelp&8]", "&6[Help]"));
        assertEquals("[Alex] §6[Help]§e The config has been reloaded.\n", run("Alex /ahreload"));
        assertTrue(run("Steve /ahelp lost").contains("[Steve] §6[Help]§e Your request"));
    }

    @Test
    void requestsOpensTheSharedMenu() {
        String status = run("Alex /requests", "status");
        assertTrue(status.contains("open: Requests Gui\n  45 GREEN_WOOL §a§lClear all requests."));
        // Slots 46 to 52 hold panes between the two wool buttons at 45 and 53.
        assertTrue(status.contains("  52 BLACK_STAINED_GLASS_PANE   null\n  53 RED_WOOL §a§lClose."));
    }

    @Test
    void requestsMenuHandlesRemovesAndCloses() throws IOException {
        run("Steve /ahelp lost", "Alex /requests");
        // A left click on a paper means handling it: the requester is told, the handler sees the
        // reason, and the pling sound comes last.
        String handled = run("click Alex 0");
        assertTrue(handled.contains("[Steve] " + PREFIX + " §bAlex§e is handling your request!"));
        assertTrue(handled.contains("[Alex]    §cReason §elost "));
        assertTrue(handled.endsWith("[Alex] sound BLOCK_NOTE_BLOCK_PLING\n"));
        // The paper is still there because the menu cancels the click, which would otherwise empty
        // the slot.
        assertTrue(run("status").contains("  0 PAPER Steve"));
        // A right click removes the paper and the stored request, answered only by the level-up
        // sound.
        assertEquals("[Alex] sound ENTITY_PLAYER_LEVELUP\n", run("click Alex 0 right"));
        assertFalse(run("status").contains("PAPER"));
        assertFalse(file("requests.yml").contains("Steve"));
        run("click Alex 53");
        assertFalse(run("status").contains("open:"));
    }

    @Test
    void rightClickRemovesTheClickedPaperAndKeepsThePapersPacked() throws IOException {
        // Papers fill slots 0 Steve, 1 Bob and 2 Carl; a right click on slot 1 removes Bob, and
        // Carl moves up to slot 1.
        run("join Bob", "join Carl", "Steve /ahelp a", "Bob /ahelp b", "Carl /ahelp c", "Alex /requests", "click Alex 1 right");
        String status = run("status");
        assertTrue(status.contains("  0 PAPER Steve") && status.contains("  1 PAPER Carl") && !status.contains("PAPER Bob"));
        assertTrue(file("requests.yml").contains("username: Carl") && !file("requests.yml").contains("username: Bob"));
        status = run("join Dan", "join Eve", "Dan /ahelp d", "Eve /ahelp e", "status");
        // New papers go to the next free slots after the packed ones, 2 and 3, with no gap left
        // where Bob's paper was.
        assertTrue(status.contains("  1 PAPER Carl") && status.contains("  2 PAPER Dan") && status.contains("  3 PAPER Eve"));
    }

    @Test
    void clearAllEmptiesThePapersAndRequestsAndTheNextPaperTakesSlotZero() throws IOException {
        run("join Bob", "Steve /ahelp a", "Bob /ahelp b", "Alex /requests", "click Alex 45");
        assertEquals("", file("requests.yml"));
        assertFalse(run("status").contains("PAPER"));
        // 600 ticks are 30 seconds, which ends Steve's cooldown; the new request then takes slot
        // 0, because clear all reset the placement.
        String status = run("tick 600", "Steve /ahelp c", "status");
        assertTrue(status.contains("  0 PAPER Steve") && !status.contains("  1 PAPER"));
    }

    @Test
    void paperOfAPlayerWhoLeftAnswersPlayerIsNull() {
        // Once Steve has quit he can no longer be found online, so handling his paper only prints
        // this, and the paper stays.
        String said = run("Steve /ahelp lost", "quit Steve", "Alex /requests", "click Alex 0");
        assertTrue(said.endsWith("[Alex] §cPlayer is null\n"));
        assertTrue(run("status").contains("  0 PAPER Steve"));
    }

    @Test
    void menuClicksAreCancelledAndPanesDoNothing() {
        // Clicking a pane prints nothing, and since the click is cancelled the pane stays in
        // place.
        assertEquals("", run("Alex /requests", "click Alex 46"));
        assertTrue(run("status").contains("  46 BLACK_STAINED_GLASS_PANE"));
        run("Alex /amenu", "click Alex 5");
        assertTrue(run("status").contains("  5 GHAST_TEAR §e§lWeather clear"));
    }

    @Test
    void amenuOpensTheAdminMenu() {
        String status = run("Alex /amenu", "status");
        assertTrue(status.contains("open: Admin Menu\n  3 FEATHER §e§lFly [§7On/Off fly mode.]\n  4 PAPER §e§lClear chat"));
        // Each item line begins with a newline and two spaces, so the pieces are one more than the
        // items: 6 items in the admin menu.
        assertEquals(6, status.split("\n  ").length - 1);
    }

    @Test
    void adminMenuButtonsDoTheirWork() {
        // Bob joins away from the origin, so that teleporting him to Alex at 0 64 0 can be seen.
        run("join Bob 100 70 100", "Alex /amenu");
        assertTrue(run("click Alex 14", "status").contains("Rain\nweather: rain"));
        assertTrue(run("click Alex 5", "status").contains("Clear\nweather: clear"));
        // The fly button sets flying and allow-flight together and turns both off again on the
        // next click.
        assertTrue(run("click Alex 3", "status").contains("Alex at world 0.0 64.0 0.0, op true, flying true, allow-flight true"));
        assertTrue(run("click Alex 3", "status").contains("flying false, allow-flight false"));
        String chat = run("click Alex 4");
        assertTrue(chat.contains("[Bob]  \n[Bob] §eThe chat cleared by §cAlex"));
        // Clearing chat sends 120 blank messages to each of the 3 players, and each one prints as
        // "[Name]  " and a newline: 360 in all.
        assertEquals(3 * 120, chat.split("]  \n").length - 1);
        // The first click hides Alex from every online player, himself included; the second click
        // empties the list again.
        assertTrue(run("click Alex 12", "status").contains("hidden from [Steve, Alex, Bob]"));
        assertFalse(run("click Alex 12", "status").contains("hidden from [S"));
        String teleported = run("click Alex 13");
        assertTrue(teleported.contains("[Bob] §eThe staff member §bAlex §eteleported all the players to his location!"));
        assertTrue(run("status").contains("Bob at world 0.0 64.0 0.0"));
    }

    @Test
    void storedRequestsComeBackOnReload() {
        // reload disables the plug-in and loads it afresh; Steve's request is read back from
        // requests.yml as exactly one paper, not duplicated.
        String status = run("Steve /ahelp lost", "reload", "Alex /requests", "status");
        assertTrue(status.contains("AdminHelp is now work!"));
        assertTrue(status.contains("  0 PAPER Steve") && !status.contains("  1 PAPER"));
    }

    @Test
    void apiWorksOnTheSameRequestsAndMenu() throws Exception {
        // The plug-in's loader looks in its own classes first, so its RequestsGui is a separate
        // class from any copy the test's loader would find, with separate statics; the field must
        // be read through server.loader.
        Inventory gui = (Inventory) server.loader.loadClass("me.bar199.adminhelp.Menus.RequestsGui").getField("reportgui").get(null);
        Player steve = server.getPlayer("Steve");
        run("Steve /ahelp lost");
        assertEquals(true, api("getRequest", steve));
        assertEquals("[Steve]", api("getRequests", steve));
        // removeAllReports empties the menu, addRequest puts Steve's paper back at slot 0, and
        // removeReport takes it away together with his stored request.
        api("removeAllReports", gui);
        assertNull(gui.getItem(0));
        api("addRequest", steve, gui, 0);
        assertEquals("Steve", gui.getItem(0).getItemMeta().getDisplayName());
        api("removeReport", steve, gui, 0);
        assertNull(gui.getItem(0));
        assertEquals(false, api("getRequest", steve));
        run("Alex /ahelp lost");
        api("clearRequest", server.getPlayer("Alex"));
        assertEquals(false, api("getRequest", server.getPlayer("Alex")));
        // The 600 ticks end Steve's cooldown, so clearAllRequests has a fresh request to wipe from
        // the file.
        run("tick 600", "Steve /ahelp again");
        api("clearAllRequests");
        assertEquals("", file("requests.yml"));
        assertEquals("§cHi", api("format", "&cHi"));
    }

    Object api(String name, Object... args) throws Exception {
        // Only the name is matched, and the first method with it is invoked with a null target,
        // which works for static methods; with overloads, the one picked depends on the order
        // getMethods returns.
        for (Method method : server.loader.loadClass("me.bar199.adminhelp.API").getMethods()) {
            if (method.getName().equals(name)) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
